/*
 * Turns the messages of a price-negotiation chat into list rows. Each row is drawn on the accept
 * side (marking 1) or the send side, as text, a voice clip or a quote card (messType 0, 1 or 2).
 * The constructor and addMessage both run computeShowTime, so every isShowTime flag is set before
 * rows are bound. Voice rows hand taps to LeftVoiceClickListener or RightVoiceClickListener. Those
 * share playingView and playingSide with stopAnimation, so starting a clip stops the previous
 * one's animation. Downloads end in DownloadCallback, which leaves the path in currentSoundPath
 * and posts to handler for MessageHandlerCallback to play.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.buyauto.modules.im.ChatSender;
import com.sohu.auto.buyauto.task.ImageLoadTask;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class CutPriceMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's own list: addMessage appends to it and computeShowTime writes
     * isShowTime into its elements.
     */
    private ArrayList<CutPriceMessage> messages;
    /**
     * Plays local file paths (cached or freshly downloaded clips) and, for sent clips, the raw
     * soundUrl.
     */
    ChatSender player;
    /**
     * CouponClickListener acts only when this is a SendAcceptRecordActivity.
     */
    Activity activity;
    /**
     * Written by DownloadCallback just before it posts to handler, then read by
     * MessageHandlerCallback, so the most recently finished download is what plays.
     */
    String currentSoundPath;
    /**
     * Supplies getBoundUserId to CouponClickListener.
     */
    BuyAutoApplication app;
    /**
     * Icon of the clip whose animation was last started; stopAnimation leaves it set, so a later
     * tap stops it again.
     */
    ImageView playingView;
    /**
     * 1 for an accept-side clip, 0 for a send-side clip, -1 before any tap; stopAnimation uses it
     * to pick the matching gray resource.
     */
    int playingSide = -1;
    /**
     * Gives the icon URL for accept-side rows, and the manId and cutPriceTime that name its cached
     * image file.
     */
    private CutPriceObject cutPriceObject;

    /**
     * Created with no Looper argument, the Handler binds to the constructing thread's Looper, so
     * download-triggered playback runs on that thread.
     */
    Handler handler = new Handler(new MessageHandlerCallback(this));

    public CutPriceMessageAdapter(Context context, ArrayList<CutPriceMessage> messages, ChatSender player,
            Activity activity, CutPriceObject cutPriceObject) {
        this.context = context;
        // The cast requires the application context to be a BuyAutoApplication.
        this.app = (BuyAutoApplication) context.getApplicationContext();
        this.messages = messages;
        this.player = player;
        this.activity = activity;
        this.cutPriceObject = cutPriceObject;
        this.computeShowTime();
    }

    /**
     * Appends the ten-thousand-yuan unit, e.g. "12.5" becomes "12.5万元"; a null or empty value only
     * sets the "--" hint.
     */
    private static void setTenThousandPrice(TextView targetView, String srcText) {

        if (TextUtils.isEmpty(srcText)) {
            targetView.setHint("--");
        } else {
            targetView.setText(srcText + "万元");
        }
    }

    private static void setTextWithSuffix(TextView targetView, String srcText, String suffix) {

        if (TextUtils.isEmpty(srcText)) {
            targetView.setHint("--");
        } else {
            targetView.setText(srcText + suffix);
        }
    }

    /**
     * Treats null, "", "0", "0.0" and "null" as missing; anything else counts, including "0.00".
     * Used to pick the first insurer that has a price.
     */
    private static boolean isValidValue(String srcValue) {
        if (srcValue != null && srcValue.length() != 0 && !srcValue.equals("0") && !srcValue.equals("0.0")
                && !srcValue.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends the yuan unit, e.g. "3000" becomes "3000元"; an empty value clears the text so the
     * "--" hint shows.
     */
    private static void setYuanText(TextView targetView, String srcText) {

        if (TextUtils.isEmpty(srcText)) {
            targetView.setText("");
            targetView.setHint("--");
        } else {
            targetView.setText(srcText + "元");
        }
    }

    // Shows the time on the first message and on every message more than five minutes after the last one shown.
    private void computeShowTime() {
        // Holds the last message whose time was shown, not simply the previous one, because
        // unshown messages reset matching to it below.
        CutPriceMessage preMatching = null;
        int count = this.messages.size();
        for (int i = 0; i < count; i++) {
            CutPriceMessage matching = this.messages.get(i);
            if (i == 0) {
                this.messages.get(i).isShowTime = true;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                boolean isShowTime = false;
                try {
                    // Both times must parse as "yyyy-MM-dd HH:mm:ss"; a negative gap (a message
                    // older than the reference) gives no flag.
                    long diff = sdf.parse(matching.cutPriceTime).getTime()
                            - sdf.parse(preMatching.cutPriceTime).getTime();
                    // The gap is split into whole days, leftover hours and leftover minutes. Any
                    // day or hour means at least an hour apart; otherwise min must be 6 or more.
                    // Example: reference 10:00:00 and message 10:05:30 give min 5, so no time is
                    // shown; a later message at 10:07:00 gives 7 and is stamped.
                    long day = diff / (24 * 60 * 60 * 1000);
                    long hour = (diff / (60 * 60 * 1000) - day * 24);
                    long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    if (day > 0)
                        isShowTime = true;
                    else if (hour > 0)
                        isShowTime = true;
                    else if (min > 5)
                        isShowTime = true;
                    if (isShowTime) {
                        this.messages.get(i).isShowTime = true;
                    } else {
                        // Keeping the old reference measures each gap from the last stamped time.
                        // A run of messages each under five minutes apart still gets a stamp once
                        // the run spans more than that.
                        matching = preMatching;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable time leaves the message unstamped and keeps the reference
                    // unchanged.
                    matching = preMatching;
                }
            }
            preMatching = matching;
        }
    }

    private static void setTextOrHint(TextView targetView, String srcText) {

        if (TextUtils.isEmpty(srcText)) {
            targetView.setHint("--");
        } else {
            targetView.setText(srcText);
        }
    }

    /**
     * Only stops the icon animation; player is not called here.
     */
    public void stopPlayback() {
        this.stopAnimation();
    }

    /**
     * The whole list is walked again. Flags are only ever set to true, and earlier messages are
     * unchanged, so their decisions stay the same and only the new tail is decided afresh.
     */
    public void addMessage(CutPriceMessage message) {
        this.messages.add(message);
        this.computeShowTime();
    }

    /**
     * Requires the icon's background to be an AnimationDrawable, as the listeners set up. It is
     * stopped and swapped for the gray resource of the side it came from.
     */
    public void stopAnimation() {
        if (playingView != null) {
            AnimationDrawable drawable = (AnimationDrawable) playingView.getBackground();
            drawable.stop();
            if (playingSide == 1) {
                playingView.setBackgroundResource(R.anim.anim_play_gray_left);
            } else if (playingSide == 0) {
                playingView.setBackgroundResource(R.anim.anim_play_gray_right);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView is never reached in that case.
        return this.messages != null ? this.messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled. That is why each branch below sets the visibility of both time views
        // and both layouts, and clears the content layout before adding a bubble.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_send_accept, null);
        }
        CutPriceMessage data = this.messages.get(position);
        ViewGroup sendLayout = (ViewGroup) convertView.findViewById(R.id.sendLayout);
        ViewGroup acceptLayout = (ViewGroup) convertView.findViewById(R.id.acceptLayout);

        ViewGroup sendContentLayout = (ViewGroup) convertView.findViewById(R.id.sendContentLayout);
        ViewGroup acceptContentLayout = (ViewGroup) convertView.findViewById(R.id.acceptContentLayout);
        TextView sendTime = (TextView) convertView.findViewById(R.id.sendTime);
        TextView acceptTime = (TextView) convertView.findViewById(R.id.acceptTime);
        // substring(5) drops the "yyyy-" prefix, leaving "MM-dd HH:mm:ss" on the side the bubble
        // is drawn.
        if (data.isShowTime) {
            if (data.marking == 1) {
                acceptTime.setVisibility(View.VISIBLE);
                acceptTime.setText(data.cutPriceTime.substring(5, data.cutPriceTime.length()));
                sendTime.setVisibility(View.GONE);
            } else {
                sendTime.setVisibility(View.VISIBLE);
                sendTime.setText(data.cutPriceTime.substring(5, data.cutPriceTime.length()));
                acceptTime.setVisibility(View.GONE);
            }
        } else {
            sendTime.setVisibility(View.GONE);
            acceptTime.setVisibility(View.GONE);
        }

        ImageView messageIcon = null;
        if (data.marking == 1) {
            messageIcon = (ImageView) convertView.findViewById(R.id.message_icon);
            try {
                // The icon loads only when its URL is not null, empty or "null". The path passed
                // is built from the files directory, manId and cutPriceTime, as in
                // ".../cutobject<manId><time>.png". Any exception is logged so the row still
                // draws.
                if (cutPriceObject.icon != null && !cutPriceObject.icon.equals("")
                        && !cutPriceObject.icon.equals("null")) {
                    new ImageLoadTask().execute(
                            context.getFilesDir().getPath() + "/cutobject" + cutPriceObject.manId
                                    + cutPriceObject.cutPriceTime + ".png", cutPriceObject.icon, messageIcon,
                            null, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            acceptLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);
            switch (data.messType) {
                case 0:

                    // Without clearing, a recycled row would keep the previous message's bubble
                    // under the new one.
                    acceptContentLayout.removeAllViews();
                    View textMessageView = LayoutInflater.from(this.context).inflate(
                            R.layout.view_message_content, null);
                    TextView message = (TextView) textMessageView.findViewById(R.id.message_content);
                    message.setText(data.content);
                    acceptContentLayout.addView(textMessageView);
                    break;

                case 1:
                    acceptContentLayout.removeAllViews();
                    View recordMessageView = LayoutInflater.from(this.context).inflate(
                            R.layout.view_message_record_left, null);
                    TextView playTextView = (TextView) recordMessageView.findViewById(R.id.playTextView);
                    ImageView playImageView = (ImageView) recordMessageView.findViewById(R.id.playImageView);
                    playTextView.setText(data.duration + "''");
                    // The row position is passed on so the download callback can carry it in its
                    // handler message.
                    LeftVoiceClickListener recordMessageListener = new LeftVoiceClickListener(this,
                            playImageView, data, position);
                    recordMessageView.setOnClickListener(recordMessageListener);
                    acceptContentLayout.addView(recordMessageView);
                    break;

                case 2:
                    acceptContentLayout.removeAllViews();
                    // Clearing happens before this check, so an order message without priceOrder
                    // shows an empty bubble.
                    if (data.priceOrder == null) {
                        break;
                    }
                    View orderView = LayoutInflater.from(this.context).inflate(R.layout.view_message_order, null);
                    TextView saveVoucher = (TextView) orderView.findViewById(R.id.save_preferential_voucher);
                    CutPriceOrder order = data.priceOrder;
                    TextView carStyle = (TextView) orderView.findViewById(R.id.car_style);
                    TextView distillCarType = (TextView) orderView.findViewById(R.id.distillCarType);
                    TextView quotePrice = (TextView) orderView.findViewById(R.id.quotePrice_detail);
                    TextView totalPrice = (TextView) orderView.findViewById(R.id.totalPrice_detail);
                    TextView priceInvoice = (TextView) orderView.findViewById(R.id.priceInvoice);
                    TextView acquisitionTax = (TextView) orderView.findViewById(R.id.acquisitionTax);
                    TextView abateTime = (TextView) orderView.findViewById(R.id.abateTime);
                    TextView cartellinoExp = (TextView) orderView.findViewById(R.id.cartellinoExp);
                    TextView tax = (TextView) orderView.findViewById(R.id.tax);
                    TextView compulsoryInsurance = (TextView) orderView.findViewById(R.id.compulsoryInsurance);
                    TextView businessExp = (TextView) orderView.findViewById(R.id.businessExp);
                    TextView businessExp_type = (TextView) orderView.findViewById(R.id.businessExp_type);
                    TextView decorateExp = (TextView) orderView.findViewById(R.id.decorateExp);
                    TextView benzineCard = (TextView) orderView.findViewById(R.id.benzineCard);
                    TextView maintainHour = (TextView) orderView.findViewById(R.id.maintainHour);
                    TextView maintainTime = (TextView) orderView.findViewById(R.id.maintainTime);
                    TextView other = (TextView) orderView.findViewById(R.id.other);
                    TextView promotionContent = (TextView) orderView.findViewById(R.id.promotionContent);
                    // Brand, type and style are joined with spaces, skipping empty parts; trim
                    // removes the leading space when the brand is missing, e.g. " A6 2.0T" becomes
                    // "A6 2.0T".
                    String strCarType = "";
                    if (!TextUtils.isEmpty(order.brandName)) {
                        strCarType = strCarType + order.brandName;
                    }

                    if (!TextUtils.isEmpty(order.carTypeName)) {
                        strCarType = strCarType + " " + order.carTypeName;
                    }

                    if (!TextUtils.isEmpty(order.carStyleName)) {
                        strCarType = strCarType + " " + order.carStyleName;
                    }

                    carStyle.setText(strCarType.trim());

                    // Only "1" gives the in-stock tag; any other value, null included, gives the
                    // reservation tag.
                    if ("1".equals(order.distillCarType)) {
                        distillCarType.setText("现车");
                        distillCarType.setBackgroundResource(R.drawable.tag_xianche);
                    } else {
                        distillCarType.setText("预定");
                        distillCarType.setBackgroundResource(R.drawable.tag_yuding);
                    }

                    setTenThousandPrice(quotePrice, order.quotePrice);
                    setTenThousandPrice(totalPrice, order.priceN);

                    setTenThousandPrice(priceInvoice, order.priceInvoice);
                    // When the tax is missing but an invoice price exists and isn't "null", the
                    // tax is priceInvoice × 8.547 × 100 with one decimal. For example, "10" gives
                    // 8547.0 and is shown as "8547.0元". The result is stored back into the order,
                    // so later binds of the row take the else branch.
                    if (TextUtils.isEmpty(order.acquisitionTax) && !TextUtils.isEmpty(order.priceInvoice)
                            && !"null".equals(order.priceInvoice.trim())) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        float price = Float.parseFloat(order.priceInvoice);
                        float value = price * 8.547f * 100;
                        setYuanText(acquisitionTax, df.format(value));
                        order.acquisitionTax = df.format(value);
                    } else {
                        setYuanText(acquisitionTax, order.acquisitionTax);
                    }

                    // abateTime and decorateExp are set as given, with no unit and no hint.
                    abateTime.setText(order.abateTime);
                    setYuanText(cartellinoExp, order.cartellinoExp);
                    setYuanText(tax, order.tax);
                    setYuanText(compulsoryInsurance, order.compulsoryInsurance);

                    // The first insurer with a valid price wins, in this fixed order, and its name
                    // goes in the label; with none, the price shows "--".
                    if (isValidValue(order.lifeInsuranceExp)) {
                        businessExp_type.setText("（人保财险）");
                        setYuanText(businessExp, order.lifeInsuranceExp);
                    } else if (isValidValue(order.pingAnExp)) {
                        businessExp_type.setText("（平安保险）");
                        setYuanText(businessExp, order.pingAnExp);
                    } else if (isValidValue(order.pacificInsuranceExp)) {
                        businessExp_type.setText("（太平洋保险）");
                        setYuanText(businessExp, order.pacificInsuranceExp);
                    } else if (isValidValue(order.otherExp)) {
                        businessExp_type.setText("（其他保险）");
                        setYuanText(businessExp, order.otherExp);
                    } else {
                        businessExp.setText("");
                        businessExp.setHint("--");
                    }

                    decorateExp.setText(order.decorateExp);
                    setYuanText(benzineCard, order.benzineCard);

                    setTextWithSuffix(maintainHour, order.maintainHour, "小时");
                    setTextWithSuffix(maintainTime, order.maintainTime, "次");

                    setTextOrHint(other, order.other);
                    setTextOrHint(promotionContent, order.promotionContent);

                    // Only enable 1 attaches CouponClickListener. 0 means expired, and any other
                    // value is treated as already obtained; both of those get the disabled look.
                    if (data.priceOrder.enable == 1) {
                        saveVoucher.setText("获取专属优惠凭证");
                        saveVoucher.setClickable(true);
                        saveVoucher.setOnClickListener(new CouponClickListener(this, data));
                    } else if (data.priceOrder.enable == 0) {
                        saveVoucher.setText("优惠凭证已过期");
                        saveVoucher.setClickable(false);
                        saveVoucher.setBackgroundResource(R.drawable.btn_blue_disable);
                        saveVoucher.setTextColor(this.context.getResources().getColor(R.color.text_color_grey_blue));
                    } else {
                        saveVoucher.setText("优惠凭证已获取");
                        saveVoucher.setClickable(false);
                        saveVoucher.setBackgroundResource(R.drawable.btn_blue_disable);
                        saveVoucher.setTextColor(this.context.getResources().getColor(R.color.text_color_grey_blue));
                    }
                    acceptContentLayout.addView(orderView);

                    break;
            }
        } else {
            acceptLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.VISIBLE);
            // Mirrors the accept side. Voice clips use RightVoiceClickListener, which takes no
            // position because it plays soundUrl directly.
            switch (data.messType) {
                case 0:

                    sendContentLayout.removeAllViews();
                    View textMessageView = LayoutInflater.from(this.context).inflate(
                            R.layout.view_message_content, null);
                    TextView message = (TextView) textMessageView.findViewById(R.id.message_content);
                    message.setText(data.content);
                    sendContentLayout.addView(textMessageView);
                    break;

                case 1:
                    sendContentLayout.removeAllViews();
                    View recordMessageView = LayoutInflater.from(this.context).inflate(
                            R.layout.view_message_record_right, null);
                    TextView playTextView = (TextView) recordMessageView.findViewById(R.id.playTextView);
                    playTextView.setText(data.duration + "''");
                    ImageView playImageView = (ImageView) recordMessageView.findViewById(R.id.playImageView);
                    RightVoiceClickListener recordMessageListener = new RightVoiceClickListener(this, playImageView,
                            data);
                    recordMessageView.setOnClickListener(recordMessageListener);
                    sendContentLayout.addView(recordMessageView);
                    break;

                case 2:
                    sendContentLayout.removeAllViews();
                    View orderView = LayoutInflater.from(this.context).inflate(R.layout.view_message_order, null);
                    sendContentLayout.addView(orderView);
                    break;
            }
        }

        return convertView;
    }

}
