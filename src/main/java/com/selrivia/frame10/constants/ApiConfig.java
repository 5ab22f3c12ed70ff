/*
 * Defines a flat table of named int codes, numbered 0 through 54 in declaration order with no gaps
 * and no repeats. The class holds no state and no methods, so other code only reads these fields.
 * Each field is a static final int set from a literal, which makes it a compile-time constant: the
 * Java compiler copies the value into every class that reads it. Changing a number here therefore
 * takes effect in those classes only after they are recompiled.
 */
package com.selrivia.frame10.constants;

/**
 * Every field is public, static and final, so no code can reassign a code at runtime.
 */
public class ApiConfig {
     //登录
     public final static int LOGIN=0;
     //项目
     public final static int Project=1;

    //设备
    public final static int Device=2;

    //我的
    public final static int MINE=3;


    /**
     * Codes must stay unique, because two names sharing a number could not be told apart by any
     * code that compares or switches on the value.
     */
    public final static int DATALINE=4;

    public final static int DataDianYa=5;

    public final static int WARNING=6;
    public final static int DATADETAILED=7;
    //邮箱验证码
    public final static int EMAILCODE=8;
    //电话验证码
    public final static int PHONECODE=9;
    //手机接收注册验证码
    public final static int REGISTERPHONE=10;
    //上传图片
    public final static int UPLOADIMAGE=11;
    //新增项目
    public final static int ADDPROJECT=12;


    public final static int  PROJECTDEVICE=13;

    public final static int  DELETEPROJECT=14;
    public final static int UPDATAPROJECT=15;
    public final static int PROJECTMESSAGE=16;
    public final static int CollectorMessage=17;

    public final static int DELETEDEVICE=18;
    public final static int DELETCOLLECTOR=19;
    //激活账户
    public final static int REGISTEREMAIL=20;
    public final static int JiaoCollector=21;
    public final static int AllCollectorType=22;
    //查询采集器品牌
    public final static int CollecotrBrand=23;
    //查询采集器供应商
    public final static int PROTOCOL=24;
    //添加采集器
    public final static int ADDDCollecotr=25;
    //是否可以下载
    public final static int AbleDownload=26;
    //客户所有项目总数和报警数
    public final static int ProjectNum=27;

    /**
     * Declaration order matches numeric order, which makes the next free code easy to find; after
     * 54 at the bottom it is 55.
     */
    public final static int QuaryCollector=28;
    public final static int UPDATACOllECTOR=29;
    public final static int PROJECTMANAGER=30;
    public final static int  YANZHENCODE=31;//来验证验证码
    public final static int JIAOYANCODE=32;//验证验证码
    public final static int JIAOYANPHONE=33;//验证电话
    //重置密码
    public final static int RESETPASSWORD=34;
    public final static int  JIAOYANEMAIL=35;//验证邮箱验证码
    public final static int  PROJECTWARINIG=36;//根据项目ID查看历史报警信息
    public final static int HULUEWARNING=37;//批量忽略无用的报警
    public final static int PROJECTWARNINGNUM=38;//根据项目ID获取该项目历史报警的总数
    //获取设备类型
    public final static int DEVICETYPE=39;

    public final static int COLLECTORLOAD=40;//先加载采集器，再搜索采集器


    public final static int DEVICESETTING=41;


    public final static int CTRLDEVICE=42;


    public final static int UPDATAUSER=43;//修改用户信息


     public final static int UPPASSWORD=44;//修改密码

      public final static int UPDATNAME=45;

    public final static int UPDATQIAN=46;

    public final static int REPLACEPHONENUM=47;//替换手机接收验证码

    public final static int ReplaceEmailNum=48;//替换邮箱接收验证码

    public final static int HomeList=49;//首頁列表

    public final static int UpFunction=50;//控制功能


    public final static int UpDataApp=51;//获取最新版本

     public final static int StatusCount=52;//获取状态总数

     public final static int DeviceStatus=53;//获取设备的状态详情
     public final static int DeviceTypeCount=54;//获取设备类型的总数
}
