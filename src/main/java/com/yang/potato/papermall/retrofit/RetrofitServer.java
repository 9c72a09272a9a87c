/*
 * Declares the app's HTTP API with Retrofit annotations. Each method maps to one relative path
 * under api/ and returns an Observable of the entity the response body is parsed into. Reads use
 * GET with parameters in the query string, either a whole map through @QueryMap or single named
 * values through @Query. Writes mostly use @FormUrlEncoded POST, sending the map as form fields
 * through @FieldMap, and the upload posts one multipart part. Some deletes, the order cancel and
 * the receipt confirmation are also GETs with query maps. RetrofitManage creates the proxy and
 * chooses among sibling endpoints, such as the direct-purchase and cart variants of ordering.
 */
package com.yang.potato.papermall.retrofit;

import com.yang.potato.papermall.entity.AddressInfoEntity;
import com.yang.potato.papermall.entity.AddressListEntity;
import com.yang.potato.papermall.entity.ApplyInfoEntity;
import com.yang.potato.papermall.entity.AreaEntity;
import com.yang.potato.papermall.entity.ArticleEntity;
import com.yang.potato.papermall.entity.BalanceDetailEntity;
import com.yang.potato.papermall.entity.BankEntity;
import com.yang.potato.papermall.entity.BankInfoEntity;
import com.yang.potato.papermall.entity.BuyGroupEntity;
import com.yang.potato.papermall.entity.BuyNotGroupEntity;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.entity.CartInfoGroupEntity;
import com.yang.potato.papermall.entity.CartInfoNotGroupEntity;
import com.yang.potato.papermall.entity.DetailInfoEntity;
import com.yang.potato.papermall.entity.GroupBuyEntity;
import com.yang.potato.papermall.entity.GroupBuyTypeEntity;
import com.yang.potato.papermall.entity.IndexEntity;
import com.yang.potato.papermall.entity.InviteEntity;
import com.yang.potato.papermall.entity.JobDetailEntity;
import com.yang.potato.papermall.entity.JobListEntity;
import com.yang.potato.papermall.entity.MessageEntity;
import com.yang.potato.papermall.entity.MessageInfoEntity;
import com.yang.potato.papermall.entity.MineEntity;
import com.yang.potato.papermall.entity.MyInfoEntity;
import com.yang.potato.papermall.entity.NewsInfoEntity;
import com.yang.potato.papermall.entity.NewsListEntity;
import com.yang.potato.papermall.entity.OrderEntity;
import com.yang.potato.papermall.entity.OrderInfoEntity;
import com.yang.potato.papermall.entity.OtherBuyEntity;
import com.yang.potato.papermall.entity.PayEntity;
import com.yang.potato.papermall.entity.ProductDetailEntity;
import com.yang.potato.papermall.entity.SelectEntity;
import com.yang.potato.papermall.entity.ServiceEntity;
import com.yang.potato.papermall.entity.SkuEntity;
import com.yang.potato.papermall.entity.UpdateEntity;
import com.yang.potato.papermall.entity.WalletEntity;
import com.yang.potato.papermall.entity.WithDrawEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitServer {

	// 首页
	@GET("api/Index/index")
	Observable<IndexEntity> index(@QueryMap Map<String, String> params);

	// 选择箱得拆
	@GET("api/Cart_group/box")
	Observable<SelectEntity> selectGroupBox();

	// 选择压线
	@GET("api/Cart_group/pressure_line")
	Observable<SelectEntity> pressureLineSelect();

	// 选择横版
	@GET("api/Cart_group/landscape")
	Observable<SelectEntity> landscapeSelect();

	// 选择竖版
	@GET("api/Cart_group/portrait")
	Observable<SelectEntity> portraitSelect();

	// 获取商店省份
	@GET("api/Shoping_address/get_province")
	Observable<AreaEntity> shopProvinces();

	// 获取申请提货省份
	@GET("api/User_apply/get_province")
	Observable<AreaEntity> applyProvinces();

	// 团购商品列表
	@GET("api/Group_buy/lists")
	Observable<GroupBuyEntity> groupBuyList(@QueryMap Map<String, String> params);

	// 商城商品列表
	@GET("api/Market/lists")
	Observable<GroupBuyEntity> marketList(@QueryMap Map<String, String> params);

	// 文章列表
	@GET("api/News/lists")
	Observable<NewsListEntity> newsList();

	// 文章详情
	@GET("api/News/info")
	Observable<NewsInfoEntity> newsInfo(@Query("news_id") String news_id);

	// 文章点赞
	@GET("api/News/like")
	Observable<BaseModel> likeNews(@Query("news_id") String news_id, @Query("token") String token);

	// 文章评论
	@FormUrlEncoded
	@POST("api/News/comment")
	Observable<BaseModel> commentNews(@FieldMap Map<String, String> params);

	// 铺料列表
	@GET("api/Paving/lists")
	Observable<OtherBuyEntity> pavingList(@QueryMap Map<String, String> params);

	// 整箱列表
	@GET("api/Carton/lists")
	Observable<OtherBuyEntity> cartonList(@QueryMap Map<String, String> params);

	// 拍档列表
	@GET("api/Mall/lists")
	Observable<OtherBuyEntity> mallList(@QueryMap Map<String, String> params);

	// 参加拼单获取信息
	@GET("api/Group_buy/info")
	Observable<ProductDetailEntity> groupBuyInfo(@QueryMap Map<String, String> params);

	// 团购商品分类
	@GET("api/Group_buy/norm")
	Observable<GroupBuyTypeEntity> groupBuyTypes();

	// 注册
	@FormUrlEncoded
	@POST("api/Login/register")
	Observable<BaseModel> register(@FieldMap Map<String, String> params);

	// 文件上传
	@Multipart
	@POST("api/Upload/index")
	Observable<BaseModel> upload(@Part MultipartBody.Part file);

	// 发送验证码
	@FormUrlEncoded
	@POST("api/Login/send_sms")
	Observable<BaseModel> sendSms(@FieldMap Map<String, String> params);

	// 登录
	@FormUrlEncoded
	@POST("api/Login/login")
	Observable<BaseModel> login(@FieldMap Map<String, String> params);

	// 忘记密码
	@FormUrlEncoded
	@POST("api/Login/forget")
	Observable<BaseModel> forgetPassword(@FieldMap Map<String, String> params);

	// 修改密码
	@FormUrlEncoded
	@POST("api/User/pass_edit")
	Observable<BaseModel> editPassword(@FieldMap Map<String, String> params);

	// 个人中心
	@GET("api/User/index")
	Observable<MineEntity> mine(@QueryMap Map<String, String> params);

	// 我的信息
	@GET("api/User/info")
	Observable<MyInfoEntity> myInfo(@QueryMap Map<String, String> params);

	// 修改信息
	@FormUrlEncoded
	@POST("api/User/edit")
	Observable<BaseModel> editUser(@FieldMap Map<String, String> params);

	// 消息列表
	@GET("api/Message/index")
	Observable<MessageEntity> messages(@QueryMap Map<String, String> params);

	// 消息信息
	@GET("api/Message/info")
	Observable<MessageInfoEntity> messageInfo(@QueryMap Map<String, String> params);

	// 添加收货地址
	@FormUrlEncoded
	@POST("api/Shoping_address/add")
	Observable<BaseModel> addAddress(@FieldMap Map<String, String> params);

	// 收货地址列表
	@GET("api/Shoping_address/index")
	Observable<AddressListEntity> addressList(@QueryMap Map<String, String> params);

	// 编辑收货地址获取信息
	@GET("api/Shoping_address/edit_info")
	Observable<AddressInfoEntity> addressInfo(@QueryMap Map<String, String> params);

	// 编辑收货地址
	@FormUrlEncoded
	@POST("api/Shoping_address/edit")
	Observable<BaseModel> editAddress(@FieldMap Map<String, String> params);

	// 删除收货地址
	@GET("api/Shoping_address/del")
	Observable<BaseModel> deleteAddress(@QueryMap Map<String, String> params);

	// 联系客服
	@GET("api/User/customer")
	Observable<ServiceEntity> customerService(@QueryMap Map<String, String> params);

	// 检查版本更新
	@GET("api/User/update")
	Observable<UpdateEntity> checkUpdate(@QueryMap Map<String, String> params);

	// 添加银行卡
	@FormUrlEncoded
	@POST("api/User/card_add")
	Observable<BaseModel> addBankCard(@FieldMap Map<String, String> params);

	// 银行卡信息
	@GET("api/User/card_info")
	Observable<BankInfoEntity> bankCardInfo(@QueryMap Map<String, String> params);

	// 我的钱包
	@GET("api/User_account/index")
	Observable<WalletEntity> wallet(@QueryMap Map<String, String> params);

	// 文章
	@GET("api/Article/index")
	Observable<ArticleEntity> articles(@QueryMap Map<String, String> params);

	// 提货申请提交
	@FormUrlEncoded
	@POST("api/User_apply/add")
	Observable<BaseModel> submitApply(@FieldMap Map<String, String> params);

	// 选择银行列表
	@GET("api/User/bank")
	Observable<BankEntity> bankList();

	// 添加到购物车
	@FormUrlEncoded
	@POST("api/Cart/add")
	Observable<BaseModel> addCart(@FieldMap Map<String, String> params);

	// 铺料/拍档/整箱添加到购物车
	@FormUrlEncoded
	@POST("api/Cart_group/add")
	Observable<BaseModel> addGroupCart(@FieldMap Map<String, String> params);

	// 团购商品规格选择
	@GET("api/Cart/select")
	Observable<SkuEntity> skuSelect(@QueryMap Map<String, String> params);

	// 铺料/拍档/整箱商品编辑
	@GET("api/Cart_group/edit_info")
	Observable<CartInfoGroupEntity> groupCartEditInfo(@QueryMap Map<String, String> params);

	// 购物车列表
	@GET("api/Cart/index")
	Observable<CartEntity> cartList(@QueryMap Map<String, String> params);

	// 购物车子项信息编辑
	@GET("api/Cart/edit_info")
	Observable<CartInfoNotGroupEntity> cartEditInfo(@QueryMap Map<String, String> params);

	// 购物车子项删除
	@GET("api/Cart/delete")
	Observable<BaseModel> deleteCart(@QueryMap Map<String, String> params);

	// 铺料/拍档/整箱子项删除
	@GET("api/Cart_group/delete")
	Observable<BaseModel> deleteGroupCart(@QueryMap Map<String, String> params);

	// 购物车里团购商品的编辑
	@FormUrlEncoded
	@POST("api/Cart/edit")
	Observable<BaseModel> editCart(@FieldMap Map<String, String> params);

	// 购物车里铺料/拍档/整箱商品的编辑
	@FormUrlEncoded
	@POST("api/Cart_group/edit")
	Observable<BaseModel> editGroupCart(@FieldMap Map<String, String> params);

	// 获取地址和运费（直接购买)
	@FormUrlEncoded
	@POST("api/Buy/to_order")
	Observable<BuyNotGroupEntity> toOrder(@FieldMap Map<String, String> params);

	// 购物车获取地址和运费
	@FormUrlEncoded
	@POST("api/Buy_cart/to_order")
	Observable<BuyNotGroupEntity> toCartOrder(@FieldMap Map<String, String> params);

	// 铺料/拍档/整箱获取地址和运费（直接购买）
	@FormUrlEncoded
	@POST("api/Buy_group/to_order")
	Observable<BuyGroupEntity> groupToOrder(@FieldMap Map<String, String> params);

	// 购物车铺料/拍档/整箱获取地址
	@FormUrlEncoded
	@POST("api/Buy_cart/to_order")
	Observable<BuyGroupEntity> cartGroupToOrder(@FieldMap Map<String, String> params);

	// 直接购买团购商品提交
	@FormUrlEncoded
	@POST("api/Buy/add")
	Observable<PayEntity> submitBuy(@FieldMap Map<String, String> params);

	// 直接购买铺料/拍档/整箱商品提交
	@FormUrlEncoded
	@POST("api/Buy_group/add")
	Observable<PayEntity> submitGroupBuy(@FieldMap Map<String, String> params);

	// 购物车提交
	@FormUrlEncoded
	@POST("api/Buy_cart/add")
	Observable<PayEntity> submitCart(@FieldMap Map<String, String> params);

	// 订单列表
	@GET("api/User_order/index")
	Observable<OrderEntity> orders(@QueryMap Map<String, String> params);

	// 订单取消
	@GET("api/User_order/cancel")
	Observable<BaseModel> cancelOrder(@QueryMap Map<String, String> params);

	// 订单支付
	@FormUrlEncoded
	@POST("api/User_order/to_pay")
	Observable<PayEntity> payOrder(@FieldMap Map<String, String> params);

	// 确认收货
	@GET("api/User_order/to_sure")
	Observable<BaseModel> confirmOrder(@QueryMap Map<String, String> params);

	// 订单信息
	@GET("api/User_order/info")
	Observable<OrderInfoEntity> orderInfo(@QueryMap Map<String, String> params);

	// 申请信息
	@GET("api/User_apply/info")
	Observable<ApplyInfoEntity> applyInfo(@QueryMap Map<String, String> params);

	// 获取提现信息
	@GET("api/User_account/to_account")
	Observable<WithDrawEntity> withdraw(@QueryMap Map<String, String> params);

	// 提现的提交
	@FormUrlEncoded
	@POST("api/User_account/withdrwalt")
	Observable<BaseModel> submitWithdraw(@FieldMap Map<String, String> params);

	// 余额明细
	@GET("api/User_account/award")
	Observable<BalanceDetailEntity> balanceDetails(@QueryMap Map<String, String> params);

	// 明细详情
	@GET("api/User_account/info")
	Observable<DetailInfoEntity> accountInfo(@QueryMap Map<String, String> params);

	// 我的邀请
	@GET("api/User_invite/index")
	Observable<InviteEntity> invite(@QueryMap Map<String, String> params);

	// 岗位列表
	@GET("api/Offer/lists")
	Observable<JobListEntity> offerList(@Query("token") String token);

	// 岗位详情
	@GET("api/Offer/info")
	Observable<JobDetailEntity> offerInfo(@Query("offer_id") String offerId, @Query("token") String token);

	// 充值
	@FormUrlEncoded
	@POST("api/User_account/recharge")
	Observable<PayEntity> recharge(@FieldMap Map<String, Object> params);

}
