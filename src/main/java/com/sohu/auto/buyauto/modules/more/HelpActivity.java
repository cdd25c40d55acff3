/*
 * Shows a static help screen of frequently asked questions in an ExpandableListView. Each question
 * is one group, and its answer is that group's child. onCreate builds twenty-eight HelpItem
 * objects in order and hands them to HelpAdapter. It can also open one question straight away,
 * using an index passed in the launching Intent. onResume and onPause forward lifecycle events to
 * the Umeng MobclickAgent analytics agent.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.more.adapter.HelpAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助界面，以可展开列表展示常见问题及解答
 */
public class HelpActivity extends BaseActivity {
    /**
     * The list shows one group per HelpItem. It is looked up once in onCreate, and all group
     * clicks are routed to HelpGroupClickListener.
     */
    private ExpandableListView helpListView;
    /**
     * Filled only in onCreate, in display order, so an item's index in this list is its group
     * position in the view. The same list instance is passed to HelpAdapter.
     */
    private List<HelpItem> helpItems = new ArrayList<HelpItem>();
    private HelpAdapter helpAdapter;
    /**
     * Index of the group to open on launch, or -1 for none. It is read from the Intent extra
     * "selectPosition", which falls back to -1 when the extra is absent.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help);
        // The extra key is "selectPosition", not the field name. A caller that uses a different
        // key gets the default -1, and nothing is expanded.
        selectedPosition = getIntent().getIntExtra("selectPosition", -1);
        helpListView = (ExpandableListView) findViewById(R.id.helpExpandableListView);
        // The listener is constructed with this activity. Whatever it returns decides whether the
        // list's own group expand/collapse still takes place.
        helpListView.setOnGroupClickListener(new HelpGroupClickListener(this));
        // 设置上面的头部的监听
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("使用帮助");
        // The cancel button gets empty text and acts as the back control through
        // HelpBackClickListener.
        titleBar.setCancelButton("", new HelpBackClickListener(this));
        // INVISIBLE hides the OK button but keeps its space in the title bar layout, unlike GONE.
        titleBar.setOkVisibility(View.INVISIBLE);
        // Every HelpItem below follows the same pattern: title becomes the group header, and
        // contents holds the child rows. Each item here adds exactly one string, so every group
        // expands to a single answer row.
        HelpItem help1 = new HelpItem(this);
        help1.title = "使用买车宝应用付费吗？";
        help1.contents = new ArrayList<String>();
        help1.contents
                .add("买车宝应用的使用完全免费。应用使用过程中，会通过网络联网获取或上传所需信息，在此过程中会产生数据流量，数据流量费用会由网络服务提供商（如，中国移动等）收取，收费标准请咨询当地网络服务提供商，建议您使用免费Wifi网络或定制网络服务提供商的流量包月服务。");
        // The order of these add calls fixes the group positions: help1 is group 0, help2 is group
        // 1, and so on up to help28 at group 27.
        helpItems.add(help1);
        
        HelpItem help2 = new HelpItem(this);
        help2.title = "买车宝应用无法联网怎么办？";
        help2.contents = new ArrayList<String>();
        help2.contents
                .add("买车宝应用的使用过程中会联接网络，如果应用提示无法联接网络，则请您首先检查您的手机网络功能是否已经打开或可用。如果网络未打开，请打开网络功能后再使用应用；如果网络不可用或信号很弱，则请您移步至网络条件较好的区域再使用应用。");
        helpItems.add(help2);

        HelpItem help3 = new HelpItem(this);
        help3.title = "为什么自动定位城市总是失败？";
        help3.contents = new ArrayList<String>();
        help3.contents
                .add("由于网络、手机信号或在室内等原因，导致买车宝应用可能无法获得您所在位置的城市信息，您可以在网络条件较好或在户外打开GPS获取自动定位信息，或手动选择您当前城市信息。");
        helpItems.add(help3);

        HelpItem help4 = new HelpItem(this);
        help4.title = "为什么买车宝中显示的都是乱码？";
        help4.contents = new ArrayList<String>();
        help4.contents
                .add("由于目前市场中发布的手机型号众多，无法对每款手机做到一一测试，可能会导致部分手机型号使用应用过程中出现界面错乱或文字出现乱码的情况。当您发现这样的问题时，请在本应用设置页中的意见反馈中向客服人员反馈，并说明您使用的手机型号类型，以便我们尽快修复。");
        helpItems.add(help4);

        HelpItem help5 = new HelpItem(this);
        help5.title = "为何车辆的品牌和车型选择里没有我想买的车辆选项？";
        help5.contents = new ArrayList<String>();
        help5.contents
                .add("由于我国汽车市场发展迅速，车辆的品牌车型更新换代非常频繁，可能会出现一些车辆信息未能及时更新，还请您给予谅解，我们会尽可能快的进行车辆信息的更新。");
        helpItems.add(help5);

        HelpItem help6 = new HelpItem(this);
        help6.title = "如何注册云途汽车账号？";
        help6.contents = new ArrayList<String>();
        help6.contents
                .add("您可以通过应用中“我的”页面，点击注册进行注册，您仅需您填写密码即可注册，注册将自动生成以您的手机号为邮箱名的云途账号。");
        helpItems.add(help6);

        HelpItem help7 = new HelpItem(this);
        help7.title = "如何给应用打好评？";
        help7.contents = new ArrayList<String>();
        help7.contents
                .add("用户的鼓励是对我们工程师的最大鼓励，您只需抽出几分钟时间，通过设置页中的给个好评功能，就可以到相关应用市场中，给应用打5分，留下您的好评。");
        helpItems.add(help7);

        HelpItem help8 = new HelpItem(this);
        help8.title = "买车宝的出价流程？";
        help8.contents = new ArrayList<String>();
        // This answer embeds URLs as plain text inside the string. They are not separate fields,
        // so changing them means editing the literal.
        help8.contents
                .add("通过买车宝购车需要有云途帐号，如您还没有注册，可以通过买车宝应用进行注册或者通过电脑访问以下链接（http://accounts.example/user/register/toMailReg.at）进行注册。注册后可在应用中通过选车找到自己想要购买的车辆，然后进行在线出价。您可根据我们提供的市场行情提交您认为合理的出价，价格越低成交的可能性越低，低于风险出价最低值的出价,系统将判定为不合理出价，您需要提高出价。您出价完毕后，可到“我的”页面查询您的订单，查询经销商的反馈，并按照提示继续完成订单操作，最终获得购车凭证即可按照与经销商约定的时间到店进行购车交易了。详细流程请通过电脑访问以下链接（http://carshop.example/page/guide.html）进行了解。");
        helpItems.add(help8);

        HelpItem help9 = new HelpItem(this);
        help9.title = "什么是保证金？";
        help9.contents = new ArrayList<String>();
        help9.contents
                .add("为了保证出价的用户有真实购车意愿，防止恶意出价，每次出价您需要支付200元的保证金，在购车交易完成后我们会将保证金返还给您。");
        helpItems.add(help9);

        HelpItem help10 = new HelpItem(this);
        help10.title = "保证金支付给谁？";
        help10.contents = new ArrayList<String>();
        // Some items add their single answer on the same line as the contents access. The result
        // is the same one-child group as the split form above.
        help10.contents.add("您通过支付宝支付的200元保证金我们会在支付宝内暂时冻结。这个操作有点类似于您去酒店住宿时先对您的信用卡进行预授权一样，只是暂时冻结，并不是我们直接收取，敬请放心，在购车交易完成后我们会将保证金返还给您。");
        helpItems.add(help10);

        HelpItem help11 = new HelpItem(this);
        help11.title = "如何支付保证金？";
        help11.contents = new ArrayList<String>();
        help11.contents.add("买车宝应该目前仅支持代金券支付，另外您还可以通过电脑访问（http://carshop.example）通过支付宝支付保证金。");
        helpItems.add(help11);

        HelpItem help12 = new HelpItem(this);
        help12.title = "支付的200元保证金会不会不退给我？";
        help12.contents = new ArrayList<String>();
        help12.contents
                .add("正常流程下会返还，当您到店购车时，经销对您的购车凭证码完成验证后，200元订金将返还至您的支付宝账户或您的银行卡账户。");
        helpItems.add(help12);

        HelpItem help13 = new HelpItem(this);
        help13.title = "我在网上支付了200元保证金，又不想买车了钱能退吗？怎么退？";
        help13.contents = new ArrayList<String>();
        help13.contents
                .add("作为意向购车的保证金，在用户协议中已经明确说明，由于用户方面造成无法成交的情况，保证金将不进行返还。");
        helpItems.add(help13);

        HelpItem help14 = new HelpItem(this);
        help14.title = "我在网上支付了200元保证金，但没收到付款成功的短信和经销商信息怎么办？";
        help14.contents = new ArrayList<String>();
        help14.contents
                .add("您可以登录http://carshop.example/查看您的订单状态，如果仍没有经销商信息，请您联系您的银行查看状态。");
        helpItems.add(help14);

        HelpItem help15 = new HelpItem(this);
        help15.title = "我到经销商处购车了，但经销商没给我做返现认证，没有把200元返给我怎么办？";
        help15.contents = new ArrayList<String>();
        help15.contents.add("您可以联系经销商，告知您的凭证码进行验证，随后200元保证金将返还到您的支付宝账户。");
        helpItems.add(help15);

        HelpItem help16 = new HelpItem(this);
        help16.title = "返给我的200元钱没有到我卡里怎么办？";
        help16.contents = new ArrayList<String>();
        help16.contents.add("您通过支付宝支付的200元将返回您的支付宝账户，您可以使用支付宝的提现功能转账到您的卡内。");
        helpItems.add(help16);

        HelpItem help17 = new HelpItem(this);
        help17.title = "购车凭证码是什么？";
        help17.contents = new ArrayList<String>();
        help17.contents
                .add("购车凭证码是云途汽车买车宝产品对您保证金的唯一标识，到经销商处购车成功后凭此凭证码返还您的保证金。");
        helpItems.add(help17);

        HelpItem help18 = new HelpItem(this);
        help18.title = "购车凭证码如何使用？";
        help18.contents = new ArrayList<String>();
        help18.contents
                .add("您到经销商处购车成功后，告知经销商您的购车凭证码，经销商会进行确认，确认无误后，我们会将您的保证金返还给您。");
        helpItems.add(help18);

        HelpItem help19 = new HelpItem(this);
        help19.title = "什么时候会收到短信提醒？";
        help19.contents = new ArrayList<String>();
        help19.contents
                .add("在您出价形成订单后，出价24小时后，以及在购车凭证页点击发送短信按钮，您就会收到买车宝给您发的相应的一条短信。");
        helpItems.add(help19);

        HelpItem help20 = new HelpItem(this);
        help20.title = "收到短信提醒后我需要做什么？";
        help20.contents = new ArrayList<String>();
        help20.contents
                .add("您可根据短信的内容进行相应的操作。出价后的短信提醒您已形成订单，您可在24小时后查看经销商的反馈；出价后24小时的短信提醒您已有经销商回复，请尽快进行操作，避免超过有效时限后导致订单关闭；购车凭证短信提醒您可使用此短信上的订单号和购车凭证码到指定经销商处商谈购车。");
        helpItems.add(help20);

        HelpItem help21 = new HelpItem(this);
        help21.title = "什么是4S店？";
        help21.contents = new ArrayList<String>();
        help21.contents
                .add("4S店为汽车厂商授权的经销商。“4S”包括整车销售、零配件供应、售后服务、信息反馈四项服务的总称，这四项服务的英文名称都是“S”开头，所以简称为4S，拥有者四项服务的授权经销商被习惯的叫成了“4S店”。这些授权经销商店面一般都较宏伟，营业面积大，工作人员多，需要接受厂商的统一管理，包括店面规模、店面设计、工作人员配备等等，所以都是有一定经济实力的经销商才能得到厂商授权。厂商要求授权经销商车辆售售卖价格不得低于或高于厂家公布的车辆指导价格，这也就是为什么4S店的车型报价基本都与厂商指导价相差不大的原因。为了维护厂家的销售渠道，商家会明确授权经销商的经销范围，跨区域销售是厂商明令禁止的，一旦违反会受到厂商的处罚。");
        helpItems.add(help21);

        HelpItem help22 = new HelpItem(this);
        help22.title = "什么是二级经销商？";
        help22.contents = new ArrayList<String>();
        help22.contents
                .add("二级经销商，是针对厂家特约维修店4S店而言的，即没有厂家认证的小汽车经销商。二级经销商一般是一级代理或地区总代的分销处，大多经营一个以上的汽车品牌，所以又被称为“综合店”。二级经销商一般没有现车储备，基本是从4S店获得车源，但由于没有像4S店那样受厂家限制，而且自身运营成本也比4S店低，所以二级经销商的价格会比4S店低一些。同时，有些二级经销商从4S店提车，同其他的二级经销商相比，本身并没有太多的价格优势，但为了卖车，报出一个“超低价格”。这样，消费者到店后，不是借口该车无货并推荐其它车型，就是以其它欺骗的手段来谋取暴利。");
        helpItems.add(help22);

        HelpItem help23 = new HelpItem(this);
        help23.title = "我买完车了但是车有质量问题怎么办？";
        help23.contents = new ArrayList<String>();
        help23.contents
                .add("我们对经销商有严格的认证，参与竞标的经销商为合法经营的正规经销商，如果确实存在汽车质量问题请首先与经销商进行沟通。若无法解决，可以到云途汽车投诉平台（http://complaints.example/）进行投诉。");
        helpItems.add(help23);

        HelpItem help24 = new HelpItem(this);
        help24.title = "到了提车日期，却没有车提怎么办？";
        help24.contents = new ArrayList<String>();
        // help24 and help25 share identical answer text but are separate HelpItem objects with
        // separate lists.
        help24.contents.add("您可以对该经销商进行投诉，经审核后我们会返还您的订金。");
        helpItems.add(help24);

        HelpItem help25 = new HelpItem(this);
        help25.title = "我按谈好的价格去经销商处购车，他们不承认这价格怎么办？";
        help25.contents = new ArrayList<String>();
        help25.contents.add("您可以对该经销商进行投诉，经审核后我们会返还您的订金。");
        helpItems.add(help25);

        HelpItem help26 = new HelpItem(this);
        help26.title = "我的出价没有经销商符合我的出价条件怎么办？";
        help26.contents = new ArrayList<String>();
        help26.contents.add("建议您参考我们提供的“本地区行情报价区间”提交您的出价，若无经销商参与竞标，可以适当提高您的出价。");
        helpItems.add(help26);

        HelpItem help27 = new HelpItem(this);
        help27.title = "提交订单时手机号输错了怎么办？";
        help27.contents = new ArrayList<String>();
        help27.contents.add("您可以在我的订单的相应订单选择“修改联系方式”进行修改。");
        helpItems.add(help27);

        HelpItem help28 = new HelpItem(this);
        help28.title = "我的出价在风险出价区间内，有什么风险？";
        help28.contents = new ArrayList<String>();
        help28.contents.add("我们提供的价格区间是以现阶段市场行情提供给您作为出价参考，如果价格过低，有可能出现经销商放弃订单的情况。");
        // help28 is the last group, position 27. Any selectedPosition passed in should fall within
        // 0 to 27 to name one of these items.
        helpItems.add(help28);

        // The adapter is created only after all items are added, so it sees the full list of
        // twenty-eight groups from the start. context is passed rather than this.
        helpAdapter = new HelpAdapter(context, helpItems);
        helpListView.setAdapter(helpAdapter);
        // Runs only when the caller supplied an index. For example, selectPosition 8 selects and
        // expands group 8, which is help9, the deposit question. The default -1 skips this block.
        if (-1 != selectedPosition) {
            // setSelectedGroup moves the list to the chosen group before expandGroup opens its
            // single answer row.
            helpListView.setSelectedGroup(selectedPosition);
            helpListView.expandGroup(selectedPosition);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause is paired with the onResume call below so the analytics agent can
        // time how long this screen was in the foreground. Both calls come after the super calls.
        MobclickAgent.onPause(this);
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Must mirror onPause. Removing either call leaves the analytics agent with unbalanced
        // resume and pause events for this activity.
        MobclickAgent.onResume(this);
    };
}
