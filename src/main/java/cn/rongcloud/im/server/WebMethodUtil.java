/*
 * Holds the fixed values this program uses to talk to a set of web services. These are integer
 * request codes, paging and banner sizes, numeric jump codes, relative service paths, and string
 * keys for dictionaries, permissions and list types. Every service path is put together from a few
 * interface prefixes using only constants, so each one is a compile-time constant. Java inlines
 * such constants into the classes that read them, so changing a value here means recompiling those
 * readers. The class has no methods and no mutable state, so nothing here depends on call order.
 */
package cn.rongcloud.im.server;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would carry
 * no data, and every member is read through the class name.
 */
public class WebMethodUtil {

	/**
	 * Request codes for the login group use 101–108; the other groups use 201–246, 250–251,
	 * 301–325 (except 317), 401–411, 512–517 and 600–604. No two request codes in this class share
	 * a value, so any of them can be told apart from the rest by number alone.
	 */
	public static final int CHECK_LOGIN = 101;
	public static final int PASSWORDEDIT = 102;
	public static final int PASSWORDSEND = 103;
	public static final int PASSWORDREFER = 104;
	public static final int PASSWRODRESET = 105;
	public static final int GETAPPEDITION = 106;
	public static final int HELPLIST = 107;
	public static final int HELPINFO = 108;
	/**
	 * This block runs without gaps from 201 to 246 and resumes at 250 and 251, which leaves
	 * 247–249 unused by any constant here.
	 */
	public static final int NEWS_LUNBO = 201;
	public static final int HUODONGINFO = 202;
	public static final int DISBYNAME = 203;
	public static final int NEWSLIST = 204;
	public static final int NEWSINFO = 205;
	public static final int NEWSCOLLECTION = 206;
	public static final int GETPERSONALLVZHIDETAIL = 207;
	public static final int RDDBINFO = 208;
	public static final int SIGN = 209;
	public static final int COLLECTION = 210;
	public static final int DIANZAN = 211;
	public static final int GETUSERPOWER = 212;
	public static final int GETSHAREDSPACE = 213;
	public static final int SHAREDSPACEDIANZAN = 214;
	public static final int DHZN = 215;
	public static final int LVZHITONGJI = 216;
	public static final int TABLEPERSON = 217;
	public static final int SETDBBGINSTER = 218;
	public static final int GETALERTLOG = 219;
	public static final int SEETALERTLOGREAD = 220;
	public static final int LETTERLIST = 221;
	public static final int LETTERDELETE = 222;
	public static final int SETLETTER = 223;
	public static final int LETTERINFO = 224;
	public static final int GETFOLDERLIST = 225;
	public static final int SETPUSHID = 226;
	public static final int GETDISLZ = 227;
	public static final int GETDISHD = 228;
	public static final int GETLOGINLIST = 229;
	public static final int GETXXYDLIST = 230;
	public static final int GETXXYDINFO = 231;
	public static final int PULLINGGROUP = 232;
	public static final int GET_XXYD_PERSONLIST= 233;
	public static final int GET_XXYDFUJIANLIST= 234;
	public static final int GET_YYPXLISTA= 235;
	public static final int GET_YYPXLISTB= 236;
	public static final int GET_NEWSLIST_TZTB= 237;
	/**获取问卷调查*/
	public static final int GET_WENJUANINFO= 238;
	/**提交问卷调查答案*/
	public static final int SET_WENJUANANSWER= 239;
	/**区县动态列表*/
	public static final int GET_QXDT_LIST= 240;
	/**获取会议附件*/
	public static final int GET_HUIYIFUJIAN= 241;
	/**获取中心互联页面评论列表*/
	public static final int GET_ZXHY_PINGLUNLIST= 242;
	/**添加中心互联页面评论*/
	public static final int SET_ZXHY_PINGLUN= 243;
	/**获取专刊信息*/
	public static final int GET_SPECIALPDF= 244;
	/**获取中心互联列表*/
	public static final int GET_ZXHY_NEWSLIST= 245;
	/**获取中心互联信息*/
	public static final int GET_ZXHY_NEWSINFO= 246;

	/**获取区县动态下拉框*/
	public static final int GET_QXDT_CHOOSE= 250;
	/**获取区县动态详细内容*/
	public static final int GET_QXDT_DETAIL= 251;

	//获取首页图片
	public static final int GETFIRSTPAGRINFO = 512;
	//获取议案列表
	public static final int GETIANLIST = 513;
	//获取议案分类
	public static final int GETCODELIST = 514;
	//获取议案详情
	public static final int GETTIANDETAILS = 515;
	//获取会议详情
	public static final int GETTIANINFOINFO = 516;
	//获取函件信息
	public static final int GETINFODATA = 517;
	/**
	 * These 600–604 codes are separate numbers from HELPLIST and HELPINFO (107, 108) despite the
	 * similar names, so the two pairs are not interchangeable by value.
	 */
	public static final int GETHELPLIST = 600;
	public static final int GETHELPINFO = 601;
	public static final int SETFEEDBACK = 602;
	//获取帮助信息
	public static final int GETHELPFOLDER = 603;
	public static final int GETTRAINVIDEO = 604;
	/**获取活动日历列表*/
	public static final int HUODONGLIST = 301;
	/**获取组织列表*/
	public static final int ORGLIST = 302;
	/**获取代表/委员列表*/
	public static final int REDDBLIST = 303;
	/**发布活动*/
	public static final int INSERTHUODONG = 304;
	/**删除活动*/
	public static final int DELETEHUODONG = 305;
	/**律政联络处管理的履职员列表*/
	public static final int LVZHIMANAGERLIST = 306;
	//获得代办
	public static final int DAIBANTIXING = 313;
	/**履职审核*/
	public static final int LVZHIAUDIT = 307;
	/**代表/委员提案列表*/
	public static final int REDDLISTDBXX = 308;
	/**委员或者代表可以查看提案资料*/
	public static final int RDDBLISTWQD = 309;
	/**选择代表/委员表提案资料*/
	public static final int RDDBLISTDBXXSEARCH = 310;
	/**通过组织审批选择人员*/
	public static final int SETSENDALERT = 311;
	/**待办任务中获取活动列表*/
	public static final int GETHUODONG = 312;
	//获取表列表
	public static final int GETSTATISTICALTYPE= 316;
	/**表列表数据*/
	public static final int TABLEDIV= 315;
	/**表列表*/
	public static final int GETSTATISTICALLIST= 318;
	/**政协表格 不同权限列表*/
	public static final int GETSTATISTICALLISTZH= 319;
	/**设置最新履职公共参阅 或 最近参阅*/
	public static final int SETLVZHIGONGXIANG= 320;
	/**设置最新信息审核*/
	public static final int SETNEWSAUDIT= 321;
	/**设置信息最新标记*/
	public static final int SETNEWSPUBLIC= 322;
	/**获取政协组织列表*/
	public static final int ORGLISTZH= 323;

	/**
	 * 324 and 325 continue the 3xx block after ORGLISTZH; 314 is declared much further down as
	 * TABLEORG, and 317 is the only number from 301 to 325 that no constant takes.
	 */
	public static final int GETSTATISTICALWYGC= 324;
	public static final int REDDLISTCOMMITTEEDBXX= 325;

	/**登陆排名*/
	public static final int GETDENGLUPAIMING= 410;
	//设置个人信息（发布为委员管理员权限）
	public static final int SETUSERINFO=411;

	/**
	 * Two page sizes, 30 here and 20 in pageSize1; both are compile-time constants, so code
	 * reading them keeps the old number until it is recompiled.
	 */
	public static final int pageSize = 30;
	public static final int pageSize1 = 20;
	/**
	 * Width and height together give a 15:8 proportion; for example, a width of 750 in that
	 * proportion gives a height of 750 × 8 / 15 = 400.
	 */
	public static final int BANNER_width = 15;
	public static final int BANNER_height = 8;

	/**
	 * Jump codes start at 1 and form their own numbering, independent of the request codes, so a
	 * value such as 20 means different things depending on which set it is read against.
	 */
	public static final int JUMP_campaign_type = 1;
	public static final int JUMP_campaign_delegation = 2;
	public static final int JUMP_campaign_add = 3;
	public static final int JUMP_campaign_detail = 4;
	public static final int JUMP_album = 5;
	public static final int JUMP_news_tab = 6;
	/**
	 * Refresh outcomes come as success/fail pairs: 7 and 8 for news, 20 and 21 for help, with 9 as
	 * the plain news refresh.
	 */
	public static final int JUMP_news_refresh_succ = 7;
	public static final int JUMP_news_refresh_fail = 8;
	public static final int JUMP_news_refresh = 9;
	public static final int JUMP_add_resumption = 10;
	public static final int JUMP_personal_resumption_refresh = 11;
	public static final int JUMP_personal_resumption_delete = 12;
	public static final int JUMP_personal_resumption_detail = 13;
	public static final int JUMP_group_resumption_refresh = 14;
	public static final int JUMP_representative_info = 15;
	public static final int JUMP_campaign_sign = 16;
	public static final int JUMP_resumption_delegation = 17;
	public static final int JUMP_resumption_meeting_type = 18;
	public static final int JUMP_notice_reader_value = 19;
	public static final int JUMP_help_refresh_succ = 20;
	public static final int JUMP_help_refresh_fail = 21;
	/**
	 * JUMP_news_notice and JUMP_news_meeting reuse 1 and 2, the same values as JUMP_campaign_type
	 * and JUMP_campaign_delegation. A single Java switch cannot hold two case labels with equal
	 * values, so each set has to be matched in a separate place.
	 */
	public static final int JUMP_news_notice = 1;
	public static final int JUMP_news_meeting = 2;
	/**
	 * Likewise 20 and 21 here equal JUMP_help_refresh_succ and JUMP_help_refresh_fail, while 22
	 * and 23 are used by no other jump code.
	 */
	public static final int JUMP_proposal_detail = 20;
	public static final int JUMP_proposal_tab = 21;
	public static final int JUMP_proposal_succ = 22;
	public static final int JUMP_proposal_info = 23;

	/**
	 * The only base address here; it ends in a slash, while every interface path below is
	 * relative, with no host and no leading slash.
	 */
	public static final String Mapping_Server_url = "http://server.example/";

	/**
	 * PUBLIC_INTERFACE and COMMON_INTERFACE name the same service and differ only by the trailing
	 * slash, so paths built on PUBLIC_INTERFACE add "/" themselves. For example, get_qxdt_choose
	 * resolves to "interface_public.asmx/get_DicByName", exactly the same string as get_DicByName.
	 */
	public static final String PUBLIC_INTERFACE = "interface_public.asmx";
	public static final String USER_INTERFACE = "interface_user.asmx/";
	public static final String WORK_INTERFACE = "interface_master.asmx/";
	public static final String LOGIN_INTERFACE = "interface_login.asmx/";
	/**
	 * TIAN_INTERFACE also lacks a trailing slash, so its paths start with one: get_tianList
	 * resolves to "interface_TiAn.asmx/get_TiAnList". Adding a slash to this prefix without
	 * removing it from the suffixes would produce a double slash.
	 */
	public static final String TIAN_INTERFACE = "interface_TiAn.asmx";
	public static final String COMMON_INTERFACE = "interface_public.asmx/";
	// 获取字段列表信息
	public static final String get_DicByName = COMMON_INTERFACE + "get_DicByName";
	public static final String get_Dic_HD = COMMON_INTERFACE + "get_Dic_HD";
	public static final String get_Dic_LZ = COMMON_INTERFACE + "get_Dic_LZ";
	//登录相关接口
	public static final String checkLogin = LOGIN_INTERFACE + "checkLogin";
	/**
	 * Every entry in this group is built on LOGIN_INTERFACE, so changing that one prefix moves all
	 * of them together.
	 */
	public static final String set_PassowrdEdit = LOGIN_INTERFACE + "set_PassowrdEdit";
	public static final String set_PassowrdSend = LOGIN_INTERFACE + "set_PassowrdSend";
	public static final String set_PassowrdRefer = LOGIN_INTERFACE + "set_PassowrdRefer";
	public static final String set_PassowrdReset = LOGIN_INTERFACE + "set_PassowrdReset";
	public static final String get_AppEdition = LOGIN_INTERFACE + "get_AppEdition";
	public static final String get_HelpList = LOGIN_INTERFACE + "get_HelpList";
	public static final String get_HelpInfo = LOGIN_INTERFACE + "get_HelpInfo";

	/**
	 * Built on the work interface even though it sits among the login entries; within this class
	 * no field links a request code to a path.
	 */
	public static final String get_Statistical_WYGC  = WORK_INTERFACE + "get_Statistical_WYGC";
	//公告相关接口
	public static final String get_newsLunbo = COMMON_INTERFACE + "get_newsLunbo";
	public static final String get_HuodongInfo = COMMON_INTERFACE + "get_HuodongInfo";
	public static final String get_newsInfo = COMMON_INTERFACE + "get_newsInfo";
	public static final String get_collectNewsList = COMMON_INTERFACE + "get_collectNewsList";
	public static final String set_newsDianzan = COMMON_INTERFACE + "set_newsDianzan";
	public static final String set_NewsCollect = COMMON_INTERFACE + "set_NewsCollect";
	public static final String get_NewsList = COMMON_INTERFACE + "get_NewsList";
	public static final String get_NewsListdbdhxqB = COMMON_INTERFACE + "get_NewsListdbdhxqB";
	public static final String set_huodongQiandao = COMMON_INTERFACE + "set_huodongQiandao";
	/**人大代表/政协会员通过姓名电话查询履职*/
	public static final String get_RddbInfo = COMMON_INTERFACE + "get_RddbInfo";
	public static final String get_LvzhitongjiDB  = COMMON_INTERFACE+ "get_LvzhitongjiDB";
	/**
	 * Unlike its neighbours, this path goes through the work interface and resolves to
	 * "interface_master.asmx/get_Daibantixing".
	 */
	public static final String get_Daibantixing = WORK_INTERFACE + "get_Daibantixing";

	public static final String get_TiAnDetails = TIAN_INTERFACE + "/get_TiAnDetails";
	public static final String get_TiAnInfo_info = TIAN_INTERFACE + "/get_TiAnInfo_info";
	public static final String get_codelist = TIAN_INTERFACE + "/get_codelist";
	public static final String get_tianList = TIAN_INTERFACE + "/get_TiAnList";
	public static final String get_firstPageInfo = TIAN_INTERFACE + "/get_firstPageInfo";

	public static final String get_userPower = COMMON_INTERFACE+"get_userPower";
	/**
	 * The path differs from the field name: it resolves to
	 * "interface_public.asmx/get_LvzhiList_1_1_0", a different method and interface from
	 * get_LvzhiList below, which reaches "interface_user.asmx/get_LvzhiList_1_2_0".
	 */
	public static final String get_SharedSpaceList = COMMON_INTERFACE+"get_LvzhiList_1_1_0";
	public static final String get_LvzhiList_JT = USER_INTERFACE+"get_LvzhiList_JT";
	/**提交区域动态履职列表*/
	public static final String get_LvzhiList = USER_INTERFACE+"get_LvzhiList_1_2_0";
	public static final String get_OrgList = WORK_INTERFACE+"get_OrgList";
	public static final String get_RddbList = WORK_INTERFACE+"get_RddbList";
	/**
	 * get_denglupaiming and get_denglupaiming_work call the same method name on the user and work
	 * interfaces, so the paths differ only in prefix. get_HomepageM4, get_LvzhiList and
	 * get_lvzhipaiming split the same way with their work-interface counterparts further down.
	 */
	public static final String get_denglupaiming = USER_INTERFACE+"get_denglupaiming";
	public static final String get_denglupaiming_work = WORK_INTERFACE+"get_denglupaiming";
	public static final String set_weiyuanInfo = USER_INTERFACE+"set_weiyuanInfo";
	public static final String get_HomepageM4  = USER_INTERFACE + "get_HomepageM4"	;
	public static final String get_lvzhipaiming_work = WORK_INTERFACE + "get_lvzhipaiming";
	/**活动管理-新增活动*/
	public static final String insert_HuodongInfo = WORK_INTERFACE+"insert_HuodongInfo";
	/**删除活动*/
	public static final String delete_HuodongInfo = WORK_INTERFACE+"delete_HuodongInfo";
	/**活动列表*/
	public static final String get_HuodongList = WORK_INTERFACE+"get_HuodongList_1_2_0";
	/**代表委员列表*/
	public static final String get_RddbList_huodong = WORK_INTERFACE+"get_RddbList_huodong";
	/**律政联络处管理的履职员列表*/
	public static final String get_RddbListQDQK = WORK_INTERFACE+"get_RddbListQDQK";
	/**
	 * The audit call resolves to "interface_master.asmx/set_LvzhiAudit_1_1_0", on the same work
	 * interface as the activity management calls above it.
	 */
	public static final String set_LvzhiAudit = WORK_INTERFACE+"set_LvzhiAudit_1_1_0";
	/**代表/委员提案咨询*/
	public static final String get_RddbListDBXX = WORK_INTERFACE+"get_RddbListDBXX";
	/**委员提案资料*/
	public static final String get_StandingCommitteeListDBXX = WORK_INTERFACE+"get_StandingCommitteeListDBXX";
	public static final String set_sendalert  = WORK_INTERFACE+"set_sendalert";
	public static final String get_StatisticalType = WORK_INTERFACE+"get_StatisticalType";
	public static final String get_StatisticalTableDIV = WORK_INTERFACE+"get_StatisticalTableDIV";
	public static final String get_StatisticalList = WORK_INTERFACE + "get_StatisticalList";
	/** 政协表格数据*/
	public static final String get_StatisticalListZH = WORK_INTERFACE + "get_StatisticalListZH";
	/**履职检查可以 选择最新 */
	public static final String set_LvzhiGongxiang = WORK_INTERFACE + "set_LvzhiGongxiang";
	/**设置信息最新列表 */
	public static final String set_NewAudit = WORK_INTERFACE + "set_NewAudit";
	/**设置新闻最新显示 */
	public static final String set_NewGongkai = WORK_INTERFACE + "set_NewGongkai";
	/**获取组织列表 */
	public static final String get_OrgListZH = WORK_INTERFACE + "get_OrgListZH";
	/**履职相关接口*/
	public static final String set_LvzhiInster =  USER_INTERFACE+"set_LvzhiInster";
	/**
	 * Insert, delete and edit for these records all share USER_INTERFACE, so all three resolve
	 * under "interface_user.asmx/".
	 */
	public static final String set_LvzhiDelete =  USER_INTERFACE+"set_LvzhiDelete";
	public static final String set_LvzhiEdit = USER_INTERFACE + "set_LvzhiEdit";
	// 获取活动通知
	public static final String get_HuodongTongzhiList = USER_INTERFACE + "get_HuodongTongzhiList_1_2_0";
	// 活动报名
	public static final String huodong_baoming = USER_INTERFACE + "Set_Huodongbaoming";
	/** 获取帮助信息*/
	public static final String get_Help_info = PUBLIC_INTERFACE 		+ "/get_WeiYuanBangInfo";
	/**
	 * Posting a comment uses COMMON_INTERFACE, while reading comments (get_Zxhy_PinglunList) uses
	 * PUBLIC_INTERFACE plus its own slash; both paths end up under "interface_public.asmx/".
	 */
	public static final String set_Zxhy_Pinglun = COMMON_INTERFACE + "set_Zxhy_Pinglun";
	/* 活动状态 审核中*/
	public final static String HD_hdgl_add = "hdgl_add";
	/*待提交*/
	public final static String HD_hdgl_cx = "hdgl_cx";
	/*审核完*/
	public final static String HD_hdgl_wy = "hdgl_wy";
	/*全部*/
	public final static String HD_hdgl_all = "hdgl_all";
	/** 政协机构*/
	public static final String u_organize = "u_organize";
	/**会议列表的类型*/
	public static final String HD="HD";//会议列表类型
	/**
	 * HD pairs with HDXR and LZ with LZXR, each as a list type and its detail list. HD holds the
	 * same string as LOGO_HD, so a value comparison cannot tell those two apart.
	 */
	public static final String HDXR="HDXR";//会议详情列表

	public static final String LZ="LZ";//履职类型
	public static final String LZXR="LZXR";//履职详情列表
	/**履职资料库分类Value和key值*/
	public static final String LZ_wyta="wyta";//委员提案
	public static final String LZ_wysz="wysz";//委员所长
	public static final String LZ_yzjy="yzjy";//优政建议
	public static final String LZ_xzlz="xzlz";//协助履职
	public static final String LZ_dybg="dybg";//调研报告
	public static final String LZ_sqmy="sqmy";//社情民意民意
	/**
	 * These values do not follow the "LZ_"/"HD_" prefixes of the field names; only the right-hand
	 * strings, such as "hyzn", reach any comparison or request.
	 */
	public static final String HD_hyzn= "hyzn";//会议指南
	public static final String HD_wypx= "wypx";//委员培训
	public static final String HD_hdzn_add= "hyzn_add";//増加会议指南

	public static final String LOGO_HD = "HD";
	public static final String LOGO_QD = "QDTX";
	/**
	 * TYPE_BOTH, TYPE_DX and TYPE_TS are plain string codes with no numeric order; Java compares
	 * strings case-sensitively, so they match only in exactly this form.
	 */
	public static final String TYPE_BOTH = "BOTH";
	public static final String TYPE_DX = "DX";
	public static final String TYPE_TS = "TS";
	public static final String WYXX = "WYXX";

	/**
	 * Both paths use PUBLIC_INTERFACE with an explicit slash and resolve to the form
	 * "interface_public.asmx/get_NewsFolderList".
	 */
	public static final String get_NewsFolderList = PUBLIC_INTERFACE +"/get_NewsFolderList";
	public static final String get_NewsList_tztb = PUBLIC_INTERFACE + "/get_NewsList_tztb";

	/**区县动态列表*/
	public static final String get_qxdt_list = PUBLIC_INTERFACE+"/get_QxdtList";
	/**区县动态详情*/
	public static final String get_qxdt_detail = PUBLIC_INTERFACE+"/get_QxdtInfo";
	/**区县动态*/
	public static final String get_qxdt_choose = PUBLIC_INTERFACE+"/get_DicByName";

	/**专刊*/
	public static final String get_specialPdf = PUBLIC_INTERFACE+"/get_specialPdf";
	/**政协互联*/
	public static final String get_Zxhhy_NewsList = PUBLIC_INTERFACE+"/get_Zxhhy_NewsList";
	/**政协互联专题*/
	public static final String get_Zxhhy_newsInfo = PUBLIC_INTERFACE+"/get_Zxhhy_newsInfo";
	/**政协互联*/
	public static final String get_Zxhy_PinglunList = PUBLIC_INTERFACE+"/get_Zxhy_PinglunList";

	/**会议签到表的名字*/
	public static final String CV_Education = "CV_Education";
	/** 国情*/
	public static final String National = "National";
	/** 证书查询 */
	public static final String CV_Education_Xw = "CV_Education_Xw";
	/** 个人等级分类 */
	public static final String RESUMPTIONSEE = "CV_Referto";
	/** 性别*/
	public static final String SexType = "SexType";
	/** 按时间来做提案*/
	public static final String CHAT_DETAIL = "dbtj_90";
	/**
	 * This value is lower-case, unlike the capitalised "CV_" dictionary names around it; since
	 * Java string equality is case-sensitive, "cv_mien" and "CV_mien" would be different keys.
	 */
	public static final String CPPCCMIEN = "cv_mien";
	/** 活动类型*/
	public static final String HUODONGTYPE = "CV_HdTypeDesc";
	/** 履职*/
	public static final String LVZHITYPE="CV_LzTypeDesc";
	/** Dic_dahui_type*/
	public static final String DAHUITYPE="CV_Dhzn";//字段详情是:委员参会指南
	/**期刊*/
	public static final String PERIODICAL = "cv_periodical";

	/**
	 * 用户协议
	 */
	public static final String agreement_url = "http://server.example/dlrdappyszc.htm";

	public static final String proposal_menu_main = "proposal_menu_main";
	public static final String proposal_menu_my = "proposal_menu_my";
	public static final String proposal_menu_new = "proposal_menu_new";
	public static final String proposal_menu_secondment = "proposal_menu_secondment";
	/**
	 * proposal_menu_all holds "proposal_menu_main", and proposal_menu_year and
	 * proposal_menu_phone_book hold "proposal_menu_my". Each of these fields is therefore equal
	 * under equals() to an earlier key, and a switch on strings can carry only one label per
	 * value.
	 */
	public static final String proposal_menu_all = "proposal_menu_main";
	public static final String proposal_menu_key = "proposal_menu_key";
	public static final String proposal_menu_year = "proposal_menu_my";
	public static final String proposal_menu_phone_book = "proposal_menu_my";
	/**
	 * Most permission keys come in user_ and admin_ pairs that share a suffix, such as user_hdgl
	 * with admin_hdgl; in this class, admin_dbtx and user_hdqd have no counterpart.
	 */
	public static final String user_hdgl = "user_hdgl";
	public static final String admin_dbtx = "admin_dbtx";
	public static final String admin_hdgl = "admin_hdgl";
	public static final String user_wsyz = "user_wsyz";
	public static final String user_wyxx = "user_wyxx";
	public static final String user_wysz = "user_wysz";
	public static final String user_tztg = "user_tztg";
	public static final String user_ycxs = "user_ycxs";
	public static final String admin_wsyz = "admin_wsyz";
	public static final String admin_wyxx = "admin_wyxx";
	public static final String admin_ycxs = "admin_ycxs";
	//是否显示个人发布权限
	public static final String user_sppx =  "user_sppx";
	public static final String user_qxdt = "user_qxdt";
	public static final String user_zxqk = "user_zxqk";
	public static final String user_yzjy = "user_yzjy";
	public static final String user_wypx = "user_wypx";
	public static final String user_hdqd = "user_hdqd";
	public static final String user_dlph = "user_dlph";
	public static final String user_lztj = "user_lztj";
	public static final String user_lzcy = "user_lzcy";
	public static final String user_gxkj = "user_gxkj";
	public static final String user_hyzn = "user_hyzn";
	public static final String user_wyta = "user_wyta";
	public static final String user_dybg = "user_dybg";
	public static final String user_wyb = "user_wyb";
	public static final String user_sqmy = "user_sqmy";
	public static final String user_wyfc = "user_wyfc";
	public static final String user_lzph = "user_lzph";

	//审核内容
	public static final String admin_dlph = "admin_dlph";
	/**
	 * Every key in this block shares its suffix with a user_ key declared above, so for example
	 * admin_dlph and user_dlph differ only in the prefix.
	 */
	public static final String admin_dybg  = "admin_dybg";
	public static final String admin_gxkj= "admin_gxkj";
	public static final String admin_hyzn= "admin_hyzn";
	public static final String admin_lztj= "admin_lztj";
	public static final String admin_lzcy= "admin_lzcy";
	public static final String admin_lzph= "admin_lzph";
	public static final String admin_sqmy= "admin_sqmy";
	public static final String admin_wyfc= "admin_wyfc";
	public static final String admin_wyta= "admin_wyta";
	public static final String admin_wysz= "admin_wysz";
	public static final String admin_yzjy= "admin_yzjy";
	public static final String admin_sppx= "admin_sppx";
	public static final String admin_qxdt= "admin_qxdt";
	public static final String admin_zxqk= "admin_zxqk";
	public static final String admin_wyb= "admin_wyb";
	public static final String admin_wypx= "admin_wypx";
	public static final String admin_tztg = "admin_tztg";

	/**
	 * Counterpart of get_HomepageM4: the same method name on the work interface, resolving to
	 * "interface_master.asmx/get_HomepageM4".
	 */
	public static final String get_HomepageM4_work = WORK_INTERFACE + "get_HomepageM4";
	public static final String get_work_LvzhiList = WORK_INTERFACE + "get_LvzhiList_1_2_0";
	/**
	 * The path suffixes here do not repeat the field names (set_feed_back reaches
	 * "set_WeiyuanbangPinglun"), so only the string values decide which service method is called.
	 */
	public static final String set_feed_back = PUBLIC_INTERFACE + "/set_WeiyuanbangPinglun";
	public static final String get_Help_list = PUBLIC_INTERFACE + "/get_NewsListHelpEachOther";
	public static final String get_help_folder = PUBLIC_INTERFACE + "/get_WYBfolderList";
	public static final String get_train_video = PUBLIC_INTERFACE+ "/get_WYPX_videoList";
	public static final String get_huiyiFujian = PUBLIC_INTERFACE + "/get_huiyiFujian";
	public static final String set_Letter = PUBLIC_INTERFACE + "/set_Letter";
	public static final String set_LetterDelete = PUBLIC_INTERFACE + "/set_LetterDelete";
	public static final String get_LetterList = PUBLIC_INTERFACE + "/get_LetterList";
	public static final String get_LetterInfo = PUBLIC_INTERFACE + "/get_LetterInfo";
	public static final String get_AlertLog = PUBLIC_INTERFACE + "/get_AlertLog";
	public static final String set_AlertLogIsRead = PUBLIC_INTERFACE + "/set_AlertLogIsRead";
	public static final String set_DbbgInster = PUBLIC_INTERFACE + "/set_DbbgInster";

	/**
	 * Built on WORK_INTERFACE, which already ends in "/", so no slash is added; the next path uses
	 * PUBLIC_INTERFACE and therefore adds one.
	 */
	public static final String	get_StatisticalTableORG = WORK_INTERFACE+ "get_StatisticalTableORGcase";
	public static final String get_StatisticalTablePersonC = PUBLIC_INTERFACE+"/get_StatisticalTablePersonC";
	/**
	 * Declared apart from the other 3xx request codes but taking the one number, 314, that the
	 * block between 313 and 315 would otherwise lack.
	 */
	public static final int TABLEORG = 314;
	public static final String set_PushID = PUBLIC_INTERFACE + "/set_PushID";
	public static final String get_XxydList = PUBLIC_INTERFACE+"/get_XxydList";
	public static final String get_XxydInfo = PUBLIC_INTERFACE+"/get_XxydInfo";
	public static final String get_XxydPersonList = PUBLIC_INTERFACE+"/get_XxydPersonList";
	public static final String get_XxydFujianList = PUBLIC_INTERFACE+"/get_XxydFujianList";
	/**
	 * A full literal on an interface with no prefix constant in this class, so editing any prefix
	 * above leaves this path as it is.
	 */
	public static final String rcd_group_pullingroup = "interface_rcd.asmx/rcd_group_pullingroup";
	public static final String get_YypxListA = PUBLIC_INTERFACE+"/get_YypxListA";
	public static final String get_YypxListB = PUBLIC_INTERFACE+"/get_YypxListB";
	public static final String get_WenjuanInfo  = PUBLIC_INTERFACE + "/get_WenjuanInfo";
	public static final String set_WenjuanAnswer  = PUBLIC_INTERFACE + "/set_WenjuanAnswer";
	public static final String get_LoginList = PUBLIC_INTERFACE + "/get_LoginList";
	public static final String get_lvzhipaiming = USER_INTERFACE + "get_lvzhipaiming";
	public static final String set_Dianzan = PUBLIC_INTERFACE + "/set_Dianzan";
	/**
	 * Also a literal, equal in value to WORK_INTERFACE + "get_RddbListDBXXbynameorphone" but not
	 * built from it, so a change to WORK_INTERFACE does not reach this path.
	 */
	public static final String get_RddbListDBXXbynameorphone ="interface_master.asmx/get_RddbListDBXXbynameorphone";
	public static final String get_LvzhiInfo = PUBLIC_INTERFACE+"/get_LvzhiInfo";


	/**
	 * Codes 401–409 are declared here out of numeric order, while 410 and 411 appear earlier as
	 * GETDENGLUPAIMING and SETUSERINFO; together they fill 401–411 without a repeat.
	 */
	public static final int GETHOMEPAGEM4= 408;
	/** 履职*/
	public static final int GETLVZHILISTJT  = 407;
	/** 个人履职排名*/
	public static final int GETPERSONALLVZHI = 406;
	/** 履职信息删除*/
	public static final int LVZHIDELETE = 405;
	/** 履职信息修改*/
	public static final int LVZHIEDIT = 404;
	/** 履职信息添加*/
	public static final int LVZHIINSTER = 403;
	/** 会议通知*/
	public static final int HUODONGTONGZHILIST = 401;
	/** 会议报名*/
	public static final int HUODONGBAOMING = 402;
	/** 履职排名*/
	public static final int LVZHIPAIMING = 409;

	//HTTP连接成功
	public static final int HTTP_SUCCESS = 0;

}
