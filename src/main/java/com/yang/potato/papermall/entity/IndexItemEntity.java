/*
 * Describes one product card as shown in lists, and is used as the list element of IndexEntity and
 * GroupBuyEntity. Unlike the response classes, it does not extend BaseModel and in the shown code
 * appears only as a list element.
 */
package com.yang.potato.papermall.entity;

public class IndexItemEntity {

    /**
     * Every field except end_time is a string, including prices, counts and distance, so sorting
     * or arithmetic needs parsing first. For example, "10" and "9" compared as text put "10"
     * first.
     */
    private String img;
    private String title;
    private String company;
    private String distance;
    private String lave;
    private String now_price;
    private String old_price;
    private String total;
    private String sale;
    private String product_id;
    /**
     * A long that defaults to 0 when never set. Its unit is not fixed by this class, so any
     * countdown built on it must follow the convention of whatever sets it.
     */
    private long end_time;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getLave() { return lave; }
    public void setLave(String lave) { this.lave = lave; }
    public String getNow_price() { return now_price; }
    public void setNow_price(String now_price) { this.now_price = now_price; }
    public String getOld_price() { return old_price; }
    public void setOld_price(String old_price) { this.old_price = old_price; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public String getSale() { return sale; }
    public void setSale(String sale) { this.sale = sale; }
    public String getProduct_id() { return product_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
}
