/*
 * Holds ARouter path strings that screens are registered under and navigated to by. Each path has
 * the form /group/Name, and ARouter takes the first segment as the route group, so all paths
 * sharing a first segment are loaded together. The constant's prefix does not pick the group. For
 * example, ACTIVITY_STAFF_ACT sits in the store group, ACTIVITY_VIP_ACT in vip and
 * ACTIVITY_CREATE_SPIKE_ACT in spike.
 */
package com.peldevo.tour.common.util;

public class ARouterConstants {

    /* 登录模块 */

    public static final String ACTIVITY_LOGIN_ACT = "/login/LoginActivity";

    /**
     * 经营工具
     */
    //活动
    //创建博饼活动
    public static final String ACTIVITY_CREATE_TURNTABLE_ACT = "/activity/CreateTurntableActivity";

    //创建金蛋活动
    public static final String ACTIVITY_CREATE_EGG_ACT = "/activity/CreateGoldenEggActivity";

    //业绩增长攻略
    public static final String ACTIVITY_CASES_TUTOR_ACT  = "/activity/CasesTutorialsActivity";

    //创建优惠券
    public static final String ACTIVITY_CREATE_COUPON_ACT  = "/activity/CreateCouponActivity";

    //优惠券详情
    public static final String ACTIVITY_COUPON_DETAILS_ACT  = "/activity/CouponDetailsActivity";

    //报名列表
    public static final String ACTIVITY_PARTICIPATE_LIST_ACT  = "/activity/ParticipateListActivity";

    //博饼详情
    public static final String ACTIVITY_TURNTABLE_DETATILS_ACT = "/activity/TurntableDetailsActivity";

    //金蛋详情
    public static final String ACTIVITY_GOLDEN_EGG_DET_ACT = "/activity/GoldenEggDetailsActivity";

    //店铺
    //我的店铺
    public static final String ACTIVITY_CREATE_STORE_ACT = "/store/CreateStoreActivity";

    //员工管理
    public static final String ACTIVITY_STAFF_ACT = "/store/StaffManageActivity";

    //会员体系
    public static final String ACTIVITY_VIP_ACT  = "/vip/VIPSystemActivity";


    //查看全部活动
    public static final String HOME_ALL_EVENTS_ACT = "/home/AllEventsActivity";

    //任务审核
    public static final String TASK_EXAMINE_ACT = "/home/TaskExamineActivity";

    //预约管理
    public static final String HOME_RESERVE_MANAGE_ACT  = "/home/ReserveManageActivity";

    //服务订单
    public static final String HOME_SERVICE_ORDER_ACT  = "/home/ServiceOrderActivity";

    //员工详情
    public static final String HOME_EMP_DETAILS_ACT  = "/home/EmpDetailsActivity";

    //创建一元秒杀
    public static final String ACTIVITY_CREATE_SPIKE_ACT = "/spike/CreateSpikeActivity";

    //活动海报
    public static final String ACTIVITY_EVENT_POSTER_ACT = "/activity/EventPosterActivity";

    /**
     * 群裂变
     */
    //创建群裂变活动
    public static final String ACTIVITY_CREATE_RECOMMEND_ACT = "/activity/MakeGroupActivity";



    //卡券管理
    public static final String CARD_MANAGE = "/card/CardManageActivity";
    //创建卡券
    public static final String CARD_CREATE = "/card/CreateCardActivity";
    //卡券详情
    public static final String CARD_DETAILS = "/card/CardDetailsActivity";

    //服务项目详情
    public static final String ACTIVITY_DETAILS_ACT = "/details/DetailsActivity";

    /**
     * Path for the code scanning screen, grouped with the other /home routes.
     */
    public static final String HOME_SCAN_CODE_ACT = "/home/ScanCodeActivity";

    /**
     * Path for the in-app web view screen, the only route in the web group.
     */
    public static final String ACTIVITY_WEB_ACT = "/web/WebViewActivity";


}
