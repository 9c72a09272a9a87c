/*
 * Models a three-level region tree: a list of provinces, each with its cities, each with its
 * areas, every node carrying an id and a name. A picker can walk data, then getCity(), then
 * getArea() to turn a chosen path into ids.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class AreaEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * The province level; each nested class repeats the same id and name shape one level further
     * down.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Null when the reply omits the key, so it needs a check before walking into cities.
         */
        private List<CityBean> city;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<CityBean> getCity() { return city; }
        public void setCity(List<CityBean> city) { this.city = city; }

        public static class CityBean {
            private String id;
            private String name;
            /**
             * Same rule one level down: null unless the reply includes areas for this city.
             */
            private List<AreaBean> area;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public List<AreaBean> getArea() { return area; }
            public void setArea(List<AreaBean> area) { this.area = area; }

            public static class AreaBean {
                private String id;
                private String name;

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }
        }
    }
}
