/*
 * Builds one shared Retrofit client when the class loads and offers static methods that each
 * return the Observable of the matching RetrofitServer endpoint. Each static field depends on the
 * one above it: the logging interceptor, then the OkHttp client that uses it, then Retrofit on
 * that client, then the server proxy. So they must stay in this order. Most methods pass their
 * arguments through unchanged, and a few choose one of two to four endpoints from a flag or string
 * argument. No request is sent until the returned Observable is subscribed.
 */
package com.yang.potato.papermall.retrofit;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.yang.potato.papermall.App;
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
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitManage {

	/**
	 * Read from the papermall.api system property, or the built-in default when that property is
	 * unset. Every relative path in RetrofitServer resolves against it, and Retrofit rejects a
	 * base URL whose path does not end in a slash.
	 */
	private static String baseUrl = System.getProperty("papermall.api", "http://api.example/");

	/**
	 * Logs request and response bodies through Log.i under the LOG_BODY tag only when the
	 * application's FLAG_DEBUGGABLE bit is set; otherwise the level is NONE and nothing is logged.
	 * Reading that flag dereferences App.getInstance() during static initialization, so the
	 * application object must exist before this class is first used.
	 */
	private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
		@Override
		public void log(String message) {
			Log.i("LOG_BODY", message);
		}
	}).setLevel((App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
			? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

	/**
	 * One OkHttp client shared by every endpoint, with the logging interceptor added and the
	 * connect, read and write timeouts each set to 60 seconds.
	 */
	private static OkHttpClient httpClient = new OkHttpClient.Builder()
			.addInterceptor(loggingInterceptor)
			.connectTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build();

	/**
	 * FastJson parses response bodies into the declared entity types, and the RxJava2 adapter lets
	 * RetrofitServer methods return Observable. The create() factory sets no scheduler, so each
	 * request runs on whichever thread subscribes.
	 */
	private static Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(FastJsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.client(httpClient)
			.build();

	/**
	 * Proxy implementing RetrofitServer, created once and shared by every static method below.
	 */
	private static RetrofitServer server = retrofit.create(RetrofitServer.class);

	public static Observable<BaseModel> register(Map<String, String> params) {
		return server.register(params);
	}

	public static Observable<BaseModel> sendSms(Map<String, String> params) {
		return server.sendSms(params);
	}

	public static Observable<BaseModel> login(Map<String, String> params) {
		return server.login(params);
	}

	/**
	 * Only flag 3 goes to the forget-password endpoint. Any other value, such as 1 or 2, changes
	 * the password through the user pass_edit endpoint.
	 */
	public static Observable<BaseModel> passwordAction(Map<String, String> params, int flag) {
		if (flag == 3) {
			return server.forgetPassword(params);
		}
		return server.editPassword(params);
	}

	public static Observable<IndexEntity> index(Map<String, String> params) {
		return server.index(params);
	}

	/**
	 * Only the exact string "0" selects the group-buy list. "1" or any other value lists market
	 * goods, and a null categoryId throws NullPointerException at equals.
	 */
	public static Observable<GroupBuyEntity> listGroupBuy(Map<String, String> params, String categoryId) {
		// 0团购  1商城
		if (categoryId.equals("0")) {
			return server.groupBuyList(params);
		}
		return server.marketList(params);
	}

	/**
	 * flag 2 lists paving goods and 3 lists cartons. Every other value, for example 0 or 1, falls
	 * through to the mall list, and all three share the OtherBuyEntity response type.
	 */
	public static Observable<OtherBuyEntity> listOtherBuy(Map<String, String> params, int flag) {
		if (flag == 2) {
			return server.pavingList(params);
		} else if (flag == 3) {
			return server.cartonList(params);
		}
		return server.mallList(params);
	}

	public static Observable<ProductDetailEntity> groupBuyInfo(Map<String, String> params) {
		return server.groupBuyInfo(params);
	}

	public static Observable<GroupBuyTypeEntity> groupBuyTypes() {
		return server.groupBuyTypes();
	}

	/**
	 * Sends a single multipart part; the caller builds the part, including its form name and body.
	 */
	public static Observable<BaseModel> upload(MultipartBody.Part file) {
		return server.upload(file);
	}

	public static Observable<MineEntity> getMine(Map<String, String> params) {
		return server.mine(params);
	}

	public static Observable<MyInfoEntity> getMyInfo(Map<String, String> params) {
		return server.myInfo(params);
	}

	public static Observable<BaseModel> editUser(Map<String, String> params) {
		return server.editUser(params);
	}

	public static Observable<MessageEntity> messages(Map<String, String> params) {
		return server.messages(params);
	}

	public static Observable<MessageInfoEntity> messageInfo(Map<String, String> params) {
		return server.messageInfo(params);
	}

	public static Observable<BaseModel> addAddress(Map<String, String> params) {
		return server.addAddress(params);
	}

	public static Observable<AddressListEntity> addressList(Map<String, String> params) {
		return server.addressList(params);
	}

	public static Observable<AddressInfoEntity> addressInfo(Map<String, String> params) {
		return server.addressInfo(params);
	}

	public static Observable<BaseModel> editAddress(Map<String, String> params) {
		return server.editAddress(params);
	}

	public static Observable<BaseModel> deleteAddress(Map<String, String> params) {
		return server.deleteAddress(params);
	}

	public static Observable<UpdateEntity> checkUpdate(Map<String, String> params) {
		return server.checkUpdate(params);
	}

	public static Observable<BaseModel> addBankCard(Map<String, String> params) {
		return server.addBankCard(params);
	}

	public static Observable<ServiceEntity> customerService(Map<String, String> params) {
		return server.customerService(params);
	}

	public static Observable<WalletEntity> wallet(Map<String, String> params) {
		return server.wallet(params);
	}

	public static Observable<ArticleEntity> articles(Map<String, String> params) {
		return server.articles(params);
	}

	public static Observable<BaseModel> submitApply(Map<String, String> params) {
		return server.submitApply(params);
	}

	/**
	 * Any flag other than 0 fetches the apply provinces, so 1 and -1 behave alike.
	 */
	public static Observable<AreaEntity> getProvinces(int flag) {
		// 用来区分是获取商店省份还是申请提货的省份
		if (flag == 0) {
			return server.shopProvinces();
		}
		return server.applyProvinces();
	}

	public static Observable<BankEntity> bankList() {
		return server.bankList();
	}

	/**
	 * Each branch returns, so the chained ifs act as else-if. A flag of 3, or any value outside 0
	 * to 2, gets the portrait options.
	 */
	public static Observable<SelectEntity> listSelect(int flag) {
		// 0箱得拆  1压线  2横版  3竖版
		if (flag == 0) {
			return server.selectGroupBox();
		} if (flag == 1) {
			return server.pressureLineSelect();
		} if (flag == 2) {
			return server.landscapeSelect();
		}
		return server.portraitSelect();
	}

	public static Observable<BankInfoEntity> bankCardInfo(Map<String, String> params) {
		return server.bankCardInfo(params);
	}

	public static Observable<SkuEntity> skuSelect(Map<String, String> params) {
		return server.skuSelect(params);
	}

	public static Observable<BaseModel> addCart(Map<String, String> params) {
		return server.addCart(params);
	}

	public static Observable<BaseModel> addGroupCart(Map<String, String> params) {
		return server.addGroupCart(params);
	}

	public static Observable<CartEntity> cartList(Map<String, String> params) {
		return server.cartList(params);
	}

	public static Observable<CartInfoNotGroupEntity> cartEditInfo(Map<String, String> params) {
		return server.cartEditInfo(params);
	}

	public static Observable<BaseModel> editCart(Map<String, String> params) {
		return server.editCart(params);
	}

	public static Observable<BaseModel> deleteCart(Map<String, String> params, String cartType) {
		// Only cartType "2" deletes through the Cart endpoint. Any other value removes the item
		// through the Cart_group endpoint, and a null cartType throws NullPointerException.
		if (cartType.equals("2")) {
			return server.deleteCart(params);
		}
		return server.deleteGroupCart(params);
	}

	public static Observable<CartInfoGroupEntity> groupCartEditInfo(Map<String, String> params) {
		return server.groupCartEditInfo(params);
	}

	public static Observable<BaseModel> editGroupCart(Map<String, String> params) {
		return server.editGroupCart(params);
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both take the direct Buy endpoint. Any
	 * non-empty value, even "0", goes through Buy_cart.
	 */
	public static Observable<BuyNotGroupEntity> toOrder(Map<String, String> params, String fromCart) {
		// 非空为购物车过来 否则为直接购买
		if (TextUtils.isEmpty(fromCart)) {
			return server.toOrder(params);
		}
		return server.toCartOrder(params);
	}

	/**
	 * The cart branch posts to the same path as toCartOrder, but its response is parsed as
	 * BuyGroupEntity instead of BuyNotGroupEntity.
	 */
	public static Observable<BuyGroupEntity> groupToOrder(Map<String, String> params, String fromCart) {
		// 非空为购物车过来 否则为直接购买
		if (TextUtils.isEmpty(fromCart)) {
			return server.groupToOrder(params);
		}
		return server.cartGroupToOrder(params);
	}

	/**
	 * A null or empty fromCart submits to the Buy endpoint. A non-empty one goes through
	 * submitCart, which submitGroupBuy also uses.
	 */
	public static Observable<PayEntity> submitBuy(Map<String, String> params, String fromCart) {
		// 非空为购物车过来 否则为直接购买
		if (TextUtils.isEmpty(fromCart)) {
			return server.submitBuy(params);
		}
		return server.submitCart(params);
	}

	/**
	 * The cart branch reaches the same submitCart endpoint as submitBuy, so the two differ only on
	 * the direct-purchase path.
	 */
	public static Observable<PayEntity> submitGroupBuy(Map<String, String> params, String fromCart) {
		// 非空为购物车过来 否则为直接购买
		if (TextUtils.isEmpty(fromCart)) {
			return server.submitGroupBuy(params);
		}
		return server.submitCart(params);
	}

	public static Observable<OrderEntity> orders(Map<String, String> params) {
		return server.orders(params);
	}

	public static Observable<BaseModel> cancelOrder(Map<String, String> params) {
		return server.cancelOrder(params);
	}

	public static Observable<PayEntity> payOrder(Map<String, String> params) {
		return server.payOrder(params);
	}

	public static Observable<BaseModel> confirmOrder(Map<String, String> params) {
		return server.confirmOrder(params);
	}

	public static Observable<OrderInfoEntity> orderInfo(Map<String, String> params) {
		return server.orderInfo(params);
	}

	public static Observable<ApplyInfoEntity> applyInfo(Map<String, String> params) {
		return server.applyInfo(params);
	}

	public static Observable<WithDrawEntity> withdraw(Map<String, String> params) {
		return server.withdraw(params);
	}

	public static Observable<BaseModel> submitWithdraw(Map<String, String> params) {
		return server.submitWithdraw(params);
	}

	public static Observable<BalanceDetailEntity> balanceDetails(Map<String, String> params) {
		return server.balanceDetails(params);
	}

	public static Observable<DetailInfoEntity> accountInfo(Map<String, String> params) {
		return server.accountInfo(params);
	}

	public static Observable<InviteEntity> invite(Map<String, String> params) {
		return server.invite(params);
	}

	public static Observable<BaseModel> commentNews(Map<String, String> params) {
		return server.commentNews(params);
	}

	public static Observable<NewsListEntity> newsList() {
		return server.newsList();
	}

	/**
	 * The id is sent as the news_id query parameter, not through a map.
	 */
	public static Observable<NewsInfoEntity> newsInfo(String id) {
		return server.newsInfo(id);
	}

	/**
	 * Sends id and token as the news_id and token query parameters of a GET request.
	 */
	public static Observable<BaseModel> likeNews(String id, String token) {
		return server.likeNews(id, token);
	}

	/**
	 * offerId becomes the offer_id query parameter and token the token parameter.
	 */
	public static Observable<JobDetailEntity> offerInfo(String offerId, String token) {
		return server.offerInfo(offerId, token);
	}

	public static Observable<JobListEntity> offerList(String token) {
		return server.offerList(token);
	}

	/**
	 * Unlike the other form posts, this takes Object values, and Retrofit sends each one as a form
	 * field in its string form.
	 */
	public static Observable<PayEntity> recharge(Map<String, Object> params) {
		return server.recharge(params);
	}

}
