/*
 * Holds the app's shared constants: server endpoint URLs, each built by appending a relative path
 * to one base address, plus size limits and local storage paths for messaging. Each endpoint is a
 * concatenation of compile-time constant strings, so it is itself a constant that the compiler
 * copies into callers, and reading one does not initialize this class. The non-final directory
 * fields are evaluated when the class is initialized. The two cache paths call
 * MyApplication.getInstance(), so the first access that initializes the class, such as reading
 * TH_IMG_CACHE_DIR, must come after that instance is available. The other three use the external
 * storage root. Because the directory fields are not final, any code can reassign them, and every
 * later reader sees the new value.
 */
package cn.beltavik.Tools;

import android.os.Environment;

import cn.beltavik.activity.MyApplication;

public class Constant {

	 public static final String UDIANHUO = "https://api.kitchen-shop.example/";
		public static final String LEIBIE = UDIANHUO + "Api/Shop/GetProductCategory";// 商品类别
		public static final String MENUDETAILS = UDIANHUO + "Api/LntelligentMenu/MenuDetails"; // 菜谱详情
		public static final String MENULISTLIKE = UDIANHUO + "Api/LntelligentMenu/MenuListLike"; // 根据食材精准推荐
		/**
		 * This calls Api/Shop/GetProductByType, which is a different server path from the
		 * Api/Shop/GetCategoryProduct used by CATEGORYPRODUCT. The two cannot be swapped for each
		 * other.
		 */
		public static final String RXTL = UDIANHUO + "Api/Shop/GetProductByType"; // 每日提料：根据类型获取商品列表
		public static final String Logistics = UDIANHUO + "Api/Shop/Logistics"; // 物流
		public static final String APP_ID = "YOUR_WECHAT_APP_ID"; //微信APPID
		public static final int MIN_VOICE_RECORD_TIME = 1000; // 最短有效语音时长
	/**
	 * 应用常量
	 */
	
	
	// 获取TOKEN
	public static final String GETTOKEN = UDIANHUO + "Api/AccessToken/GetToken";
	//新的厨师俱乐部登陆
	public static final String SSO = UDIANHUO + "Api/KitchenerClub/SSO";
	
	// 获取用户余额和硬币
	public static final String MYBALANCE = UDIANHUO + "Api/User/GetMyBalance";

	/**
	 * 商城接口
	 */
	// 获取厨具
	public static final String CPLIST = UDIANHUO + "Api/Shop/GetProductList";
	// 获取商品详情
	public static final String PRODUCTINFO = UDIANHUO + "Api/Shop/GetProductInfo";
	// 获取商品分类
	public static final String SHOPTYPE = UDIANHUO + "Api/Shop/GetShopType";
	/**
	 * Resolves to exactly the same URL as SHOPTYPE, so code using either name reaches the same
	 * endpoint.
	 */
	public static final String GETSHOPTYPE = UDIANHUO + "Api/Shop/GetShopType";
	// 根据类型获取商品分类菜单
	public static final String MENUCLASS = UDIANHUO + "Api/Shop/Menuclass";
	// 添加商品到购物车
	public static final String ADDSHOPCAR = UDIANHUO + "Api/User/AddShopCar";
	/**
	 * The cart calls for add, get, update and delete all sit under Api/User, next to the address
	 * and order calls that follow.
	 */
	public static final String MYSHOPCAR = UDIANHUO + "Api/User/GetMyShopcar";//获取购物车信息
	public static final String UPDATESHOPCAR = UDIANHUO + "Api/User/UpdateShopCar";//编辑购物车信息
	public static final String DELSHOPCAR = UDIANHUO + "Api/User/DelShopCar";//删除购物车信息
	public static final String GETADDRESSLIST = UDIANHUO + "Api/User/GetAddressList";//收货地址列表数据
	
	public static final String ADDRESSDEL = UDIANHUO + "Api/User/ReceiptAddressDel";// 删除地址
	/**
	 * The segment ReceiptAddressUpdata is sent exactly as spelled here. Respelling it would
	 * request a different server path.
	 */
	public static final String ADDRESSUPDATE = UDIANHUO + "Api/User/ReceiptAddressUpdata";// 修改地址
	public static final String ADDRESSADD = UDIANHUO + "Api/User/ReceiptAddressAdd";// 添加地址
	
	public static final String ADDORDER = UDIANHUO + "Api/User/AddOrder";// 新建订单
	public static final String MYGRADE = UDIANHUO + "Api/User/MyGrade";// 查询用户等级信息
	//智能菜谱选择员评论
	public static final String MASTERKIBITZSELECT = UDIANHUO + "Api/LntelligentMenu/MasterkibitzSelect";// 智能菜谱选择员评论
	
	public static final String GETAREABYCODE = UDIANHUO + "Api/User/GetAreaByCode";//省市区列表数据
	
	/**
	 * 创客空间
	 */
	//帖子列表
	public static final String INVITATIONLIST = UDIANHUO + "Api/Communication/InvitationList"; //帖子列表
	//获取类型
	public static final String GETTYPE = UDIANHUO + "Api/Communication/Gettype"; //获取类型
	public static final String USERSIGN = UDIANHUO + "Api/User/UserSign"; //厨师签到
	/**
	 * This is the only path in the class under ExtApi rather than Api. It is also a separate
	 * endpoint from Logistics, which calls Api/Shop/Logistics.
	 */
	public static final String SEELOGISTICS = UDIANHUO + "ExtApi/SeeLogistics/SeeLogistics"; //查看物流信息
	
	
	//和用户拉取群头像信息
	public static final String GetPortraitToUser = UDIANHUO + "Api/Communication/GetPortraitToUser"; //和用户拉取群头像信息


	public static final String MASTERINVITATION = UDIANHUO + "Api/Communication/MasterInvitation";
	
	
	
	
	// 分享
	public static final String Share = UDIANHUO + "Api/User/Share";// ?tid=1;获取带头像的分享图地址

	// 商品订单接口
	public static final String LOOKORDER = UDIANHUO + "Api/User/LookOrder";// 查看全部订单
	public static final String CANCELORDER = UDIANHUO + "Api/User/CancelOrder";// 取消订单
	public static final String DELORDER = UDIANHUO + "Api/User/DelOrder";// 删除订单
	public static final String CONFIRMRECEIPT = UDIANHUO + "Api/User/ConfirmReceipt";// 确认收货
	public static final String Phonecharge = UDIANHUO + "Api/PresentApplication/Phonecharge";

	public static final String UNIONPAYTN = UDIANHUO + "Api/PayMent/GetUnionPayTN";// 获取银联支付tn码

	public static final String Setwaybill = UDIANHUO + "Api/User/Setwaybill"; // 设置面单
	public static final String FeedBack = UDIANHUO + "Api/Questionnaire/FeedBack";

	/**
	 * 跟餐
	 */
	public static final String PLATEHEADLINESSEL = UDIANHUO + "Api/MaterialsRemind/PlateHeadlinesSel";// 跟餐头条消息
	public static final String MATERIALS = UDIANHUO + "Api/MaterialsRemind/Materials";// 设置提醒提醒
	public static final String INSERTMATERIALS = UDIANHUO + "Api/MaterialsRemind/InsertMaterials";// 提醒
	public static final String SELECTMATERIALS = UDIANHUO + "Api/MaterialsRemind/SelectMaterIals";// 跟餐列表

	/**
	 * 菜谱
	 */
	public static final String CAIPULIST = UDIANHUO + "Api/LntelligentMenu/MenuList";// 菜谱列表

	/**
	 * 首页
	 */
	public static final String HOMEIMGTEXT = UDIANHUO + "Api/Shop/GetHomeImgText";// 首页广告条
	public static final String CPMENU = UDIANHUO + "Api/LntelligentMenu/Menu";// 首页intent里面菜单
	
	public static final String CLASSIFICATIONFIND = UDIANHUO + "Api/Shop/ClassificationFind";//分类发现（厨式分类）
	
	public static final String QUICKLOGIN = UDIANHUO + "Api/User/QuickLogin";//一键登录

	/**
	 * 获取餐券
	 */
	public static final String QUERYCOUPON = UDIANHUO + "Api/User/QueryCoupon";//查询餐券
	public static final String RANKING = UDIANHUO + "Api/PresentApplication/Ranking";
	public static final String RANKINGPOSITION = UDIANHUO + "Api/PresentApplication/RankingPosition";
	public static final String PresentSendVerifyCode = UDIANHUO + "Api/PresentApplication/PresentSendVerifyCode";
	public static final String Present = UDIANHUO + "Api/PresentApplication/Present";
	public static final String Getcharge = UDIANHUO + "Api/PresentApplication/Getcharge";
	public static final String BALANCEDETAILS = UDIANHUO + "Api/PresentApplication/BalanceDetails";
	/**
	 * The path segment balancepay is lowercase, unlike most paths here. It is sent exactly as
	 * spelled.
	 */
	public static final String BALANCEPAY = UDIANHUO + "Api/User/balancepay";//余额支付
	public static final String  GETSALES= UDIANHUO + "Api/Sales/GetSales";
	public static final String  GUESSLIKE= UDIANHUO + "Api/Shop/GuessLike";
	public static final String  MEMBERLOGIN= UDIANHUO + "Api/User/MemberLogin";//用户登陆
	public static final String  REGMEMBER= UDIANHUO + "Api/User/RegMember";//用户注册
	public static final String  CATEGORYPRODUCT= UDIANHUO + "Api/Shop/GetCategoryProduct";//根据类型返回该类型的商品
	
	//用户评价
	public static final String  ESTIMATE = UDIANHUO + "Api/User/Estimate";//用户评价
	
	//获取验证码
	public static final String  GETVERIFYCODE = UDIANHUO + "Api/User/GetVerifyCode";//获取验证码
	public static final String  UPDATEPWDVERIFY = UDIANHUO + "Api/User/UpdatePwdVerify";//验证验证码
	public static final String  UPDATEPWD = UDIANHUO + "Api/User/UpdatePwd";//修改密码
	
	//完善用户信息
	public static final String  PERFECTMEMBER = UDIANHUO + "Api/User/PerfectMember";
	
	public static final String  SETAVATAR = UDIANHUO + "Api/User/SetAvatar";//设置头像
	
	//餐豆详情列表
	public static final String  UserDetailsList = UDIANHUO + "Api/User/UserDetailsList";
	
	
	//上传图片
	public static final String  UPLOADFILES = UDIANHUO + "Api/Files/UploadFiles";
	
	//申请开通图片库接口
	public static final String  ApplyImagestore = UDIANHUO + "Api/Asset/ApplyImagestore";
	
	/////餐象赢
	public static final String  HBRULE = UDIANHUO + "Api/Asset/hbrule";// 查看餐象赢规则说明
	/**
	 * The red-packet calls live under Api/Asset. Three of them use lowercase segments (hbrule,
	 * hbtsee, hbexchange), while HBDETAIL uses HbdetailRead, and each is requested exactly as
	 * written.
	 */
	public static final String  HBTSEE = UDIANHUO + "Api/Asset/hbtsee";// 查看餐象赢
	public static final String  HBEXCHANGE = UDIANHUO + "Api/Asset/hbexchange";// 餐象换红包
	public static final String  HBDETAIL = UDIANHUO + "Api/Asset/HbdetailRead";// 查看红包明细
	public static final String  REFUNDAPPLY = UDIANHUO + "Api/User/RefundApply";//申请退货
	
	//查看退货状态
	public static final String  RefundFlowLook = UDIANHUO + "Api/User/RefundFlowLook";//查看退货状态
	//查看积分明细
	public static final String  INTEGRALDETAILED = UDIANHUO + "Api/User/IntegralDetailed";//积分明细
	//签到查询
	public static final String  SIGNQUERY = UDIANHUO + "Api/User/SignQuery";//签到查询
	//设置密码（第三方登陆）
	public static final String  Recharge = UDIANHUO + "Api/User/Recharge";//设置密码（第三方登陆）
	//版本更新
	public static final String  AppVersion = UDIANHUO+ "Api/Version/AppVersion";
	
	///获取列表数据---全部  
	public static final String  ALLORDER = UDIANHUO + "Api/User/AllOrder";
	/**
	 * The segment orderextend is lowercase and sent as written, while ALLORDER on the line above
	 * uses AllOrder.
	 */
	public static final String  ORDEREXTEND = UDIANHUO + "Api/User/orderextend";//再次允管
	///接收系统消息
	public static final String  DeviceToken = UDIANHUO + "Api/Umeng/DeviceToken";

	
    // 最多显示的历史消息条数
    public static final int RECENT_MSG_NUM = 500;
    // 腾讯云通讯sdkAppid
    public static final int SDK_APPID = 0; 
    // 头像等缓存文件保存路径
    public static String TH_IMG_CACHE_DIR = MyApplication.getInstance().getFilesDir().getAbsolutePath()+"/TH_IMG/";
    // 原始头像图片缓存文件路径
    public static String ORG_IMG_CACHE_DIR = MyApplication.getInstance().getFilesDir().getAbsolutePath()+"/ORG_IMG/";
    // 文件消息保存路径
    public static String FILE_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/FILE/";
    // 图片消息保存路径
    public static String IMAG_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/IMG/";
    // 视频消息保存路径
    public static String VEDIO_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/VEDIO/";

    public static final int HAVE_SENSITIVE_WORD = 80001;
    /**
     * Computed in int arithmetic: 28 * 1024 * 1024 = 29,360,128 bytes. This is well below
     * Integer.MAX_VALUE, so the product does not overflow.
     */
    public static final int MAX_SEND_FILE_LEN = 28 * 1024 * 1024;       // 28M
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 85;
    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 6011;




    /**
     * A fixed int compiled into the app. Changing it requires a rebuild.
     */
    public static final int ACCOUNT_TYPE = 3914;                         // 创建群组后从webim后台申请的账号类型
    /**
     * Holds only the literal text accessToken, not a token value. It is a constant name string,
     * like SAVEADDSHOPCARDATA below.
     */
    public static final String ACCESS_TOKEN = "accessToken";            // 登录后用户获取的accessToken
    /**
     * The literal text shopcar. Any code that writes data under this string and any code that
     * reads it back must use this same constant, or the two will miss each other.
     */
    public static final String SAVEADDSHOPCARDATA="shopcar";


    // 最大昵称长度
    public static final int MAX_USER_NICK_NAME = 64;
    //最大发送的文本长度
    public static final int MAX_TEXT_MSG_LENGTH = 1024;
    // 最大讨论组名称长度
    public static final int MAX_GROUP_NAME_LENGTH = 30;
    // 最大讨论组群公告长度
    public static final int MAX_GROUP_NOTICE_LEN = 150;
    // 讨论组最大组员数目
    public static final int MAX_GROUP_MEMBER_NUM = 2000;
    //群简介最大长度，字节数
    public static final int MAX_GROUP_INTRODUCE_LENGTH = 120;

}
