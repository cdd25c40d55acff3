/*
 * Backs the followed-cars list: each followed car style becomes a card with its price, a price
 * chart, its quotes or dealers, and shortcut buttons. When any recommended cars exist, a divider
 * row follows the cards, then one row per recommended car. Clicks are handled by small listener
 * classes that hold this adapter and call back into its package-private methods to start requests
 * or activities. Network results come back through callback classes that post Messages to the
 * shared AttentionHandler, so screen changes run on the handler's thread. The picture flow chains
 * two requests: first the class list, then the pictures of the first class.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.RecommendCar;
import com.sohu.auto.buyauto.graphs.PriceChartView;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;
import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;
import com.sohu.auto.buyauto.modules.im.QuoteDetailActivity;
import com.sohu.auto.buyauto.modules.price.adapter.DealerListAdapter;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 关注适配器
 */
public final class AttentionAdapter extends BaseAdapter {
    /**
     * 车款报价
     */
    private ArrayList<ConcernCarStyle> concernStyles;
    /**
     * 特价车款
     */
    private ArrayList<RecommendCar> recommendCars;
    private String keyword;
    /**
     * Screen size and density, taken from the application resources in the constructor and used to
     * size recommended-car pictures in getView.
     */
    private DisplayMetrics displayMetrics;
    /**
     * 导购列表
     */
    ArrayList<Article> articles;
    /**
     * 导购最后的id
     */
    String lastId;
    /**
     * Must be an Activity, because the quote detail, recommended car and several handler paths
     * cast it to start activities.
     */
    Context context;

    /**
     * Supplies the bound user id, the city code and the image loader.
     */
    BuyAutoApplication app;

    /**
     * Receives Messages from the network callbacks. AttentionHandler reads articles and lastId
     * back from this adapter.
     */
    Handler handler;

    /**
     * The default Handler constructor binds the handler to the calling thread's Looper, so the
     * adapter must be created on a thread with a Looper, normally the main thread.
     */
    public AttentionAdapter(Context context, ArrayList<ConcernCarStyle> concernStyles, ArrayList<RecommendCar> recommendCars, String keyword) {
        displayMetrics = new DisplayMetrics();
        // Value handed to the guide screen by AttentionHandler until something replaces it.
        this.lastId = "-1";
        this.handler = new AttentionHandler(this);
        this.context = context;
        this.concernStyles = concernStyles;
        this.recommendCars = recommendCars;
        this.keyword = keyword;
        // The application object must be a BuyAutoApplication, or this cast throws.
        this.app = (BuyAutoApplication) context.getApplicationContext();
        displayMetrics = this.context.getApplicationContext().getResources().getDisplayMetrics();

    }

    /**
     * 由关注车款生成车型
     */
    static CarModel toCarModel(ConcernCarStyle style) {
        // Maps the followed style to its car type. The model id is the type id, not the style id,
        // and the price range is the style's guide price.
        CarModel model = new CarModel();
        model.priceRange = style.guidePrice;
        model.brandName = style.brandName;
        model.brandId = style.brandId;
        model.id = style.carTypeId;
        model.name = style.carTypeName;
        model.img = style.carPicUrl;
        return model;
    }

    /**
     * 请求经销商报价
     */
    void requestDealers(CarModelDetail detail, CarModel model) {
        // DealersCallback receives the parsed dealer list, and ModelDetailCallback is passed as
        // the task callback. Both end in AttentionHandler message 12. The city comes from the
        // application.
        RequestManager.getInstance().submit(
                new DealerListRequest(detail.tid, app.cityCode),
                new DealersCallback(this, detail, model),
                new ModelDetailCallback(this, detail));
    }

    /**
     * 上报拨打经销商电话
     */
    void reportDealerCall(Dealer dealer, ConcernCarStyle style) {
        // Fire-and-forget: both callbacks are null, so the report's result and any error are
        // ignored. userId may be null when no user is bound.
        String userId = app.getBoundUserId();
        String clientId = RequestManager.getInstance().appSecret;
        RequestManager.getInstance().submit(
                new QuoteRequest(dealer.dealerId, userId, dealer.tel, clientId, style.carStyleId,
                        style.carTypeId, style.brandId, "", "2"), null, null);
    }

    /**
     * 进入报价详情
     */
    void openQuoteDetail(Quote quote, ConcernCarStyle style) {
        // Followed cards use request code 80, so the hosting Activity can tell their results apart
        // in onActivityResult.
        openQuoteDetail(context, app, quote, style.carStyleId, style.carPicUrl, 80);
    }

    /**
     * Opens the quote's detail for the style with this id and picture. The followed cards use
     * request code 80, the all-quotes rows (QuoteListItemClickListener) 77.
     */
    static void openQuoteDetail(Context context, BuyAutoApplication app, Quote quote, String styleId,
            String pic, int requestCode) {
        // A stored cut-price record is looked up only when a user is bound and the quote has a
        // non-empty selectFlag. Otherwise, or when the lookup returns null, a fresh record is
        // built with zero messages, the quote's seller and ids, and the bound user id if there is
        // one.
        CutPriceObject cutPrice = null;
        if (app.getBoundUserId() != null && quote.selectFlag != null && !quote.selectFlag.equals("")) {
            cutPrice = CutPriceObjectHelper.getInstance(context).findObject(quote.selectFlag, app.getBoundUserId(), quote.manId);
        }
        if (cutPrice == null) {
            cutPrice = new CutPriceObject();
            cutPrice.messCount = 0;
            cutPrice.sellerName = quote.salesName;
            cutPrice.manId = quote.manId;
            if (app.getBoundUserId() != null) {
                cutPrice.userId = app.getBoundUserId();
            }
            cutPrice.pid = quote.selectFlag;
            cutPrice.quoteId = quote.quoteId;
        }
        // Only the style id and picture are carried in this detail; its other fields stay at their
        // defaults.
        CarModelDetail detail = new CarModelDetail();
        detail.tid = styleId;
        detail.logo = pic;
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra("CutPriceObject", cutPrice);
        intent.putExtra("CarModelDetail", detail);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 进入特价车详情
     */
    void openRecommendCar(RecommendCar car) {
        // Repackages the recommended car as a Quote: the groupon id becomes the quote id and the
        // dicker value becomes the quote price.
        Quote quote = new Quote();
        quote.quoteId = car.grouponId;
        quote.stock = car.stock;
        quote.quotePrice = car.dicker;
        quote.carPic = car.carPicUrl;
        Intent intent = new Intent(context, BargainDetailActivity.class);
        intent.putExtra("quote", quote);
        ((Activity) context).startActivity(intent);
    }

    /**
     * 请求图片分类
     */
    void requestPicClasses(String typeId, CarModel model) {
        // First step of the picture flow: ModelPicsCallback takes the returned class list and
        // calls requestPicInfos with the first class.
        RequestManager.getInstance().submit(new PicTypeRequest(typeId), new ModelPicsCallback(this, model));
    }

    /**
     * 请求分类下的图片
     */
    void requestPicInfos(String classId, ArrayList picClasses, CarModel model) {
        // Pictures are requested for the model's id, which toCarModel sets to the car type id.
        PicListRequest request = new PicListRequest(model.id, classId, 0);
        // PicInfosCallback keeps the class list so the picture screen receives it alongside the
        // pictures.
        PicInfosCallback callback = new PicInfosCallback(this, model, picClasses);
        RequestManager.getInstance().submit(request, callback);
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces the followed styles without notifying, so the caller must call notifyDataSetChanged
     * for the list to redraw.
     */
    public final void setConcernStyles(ArrayList<ConcernCarStyle> concernStyles) {
        this.concernStyles = concernStyles;
    }

    /**
     * As with setConcernStyles, the caller must notify. An empty list removes the divider and all
     * recommended rows from getCount.
     */
    public final void setRecommendCars(ArrayList<RecommendCar> recommendCars) {
        this.recommendCars = recommendCars;
    }

    @Override
    public final int getCount() {
        // The divider row exists only when there is at least one recommended car. Example: 3
        // styles and 2 recommended cars give 3 + 1 + 2 = 6 rows; with no recommended cars there
        // are just 3.
        if (this.recommendCars.size() == 0) {
            return this.concernStyles.size();
        } else {
            return 1 + this.concernStyles.size() + this.recommendCars.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // Positions run styles first, then the divider, then recommended cars. With 3 styles,
        // position 3 is the divider and returns null, and position 5 maps to recommended car 5 - 3
        // - 1 = 1.
        if (position < this.concernStyles.size()) {
            return this.concernStyles.get(position);
        }
        if (position == this.concernStyles.size()) {
            return null;
        }
        return this.recommendCars.get(position - this.concernStyles.size() - 1);
    }

    @Override
    public final long getItemId(int pos) {
        // Ids are plain positions, so they do not follow an item when the lists change.
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // Each branch inflates a new layout and ignores convertView. This keeps the three row
        // layouts from being mixed by recycling, but costs one inflation per call.
        if (pos < this.concernStyles.size()) {
            final ConcernCarStyle concernCarStyle = this.concernStyles.get(pos);
            convertView = View.inflate(context, R.layout.adapter_attention_quote_item, null);
            RelativeLayout relativeLayout = (RelativeLayout) convertView
                    .findViewById(R.id.carInfoLayout);
            ImageView carPicImageView = (ImageView) convertView
                    .findViewById(R.id.carPicImageView);
            TextView carTypeNameTextView = (TextView) convertView
                    .findViewById(R.id.tv_brandName);
            TextView carStyleNameTextView = (TextView) convertView
                    .findViewById(R.id.tv_styleName);
            TextView guidePriceTextView = (TextView) convertView
                    .findViewById(R.id.tv_guide_price);

            relativeLayout.setOnClickListener(new StyleCardClickListener(this, concernCarStyle));
            try {
                // Any exception from the image loader is rethrown unchecked, so it propagates out
                // of getView instead of leaving a blank picture.
                app.getImageLoader().displayImage(carPicImageView, concernCarStyle.carPicUrl, "Maps");
            } catch (Exception e) {
                throw new RuntimeException("Caught exception retrieving image: ", e);
            }

            // Avoids showing the brand twice. With brand BR and type BR-100, every BR is stripped
            // from the type and the brand is prepended, giving BR-100; a type of 100 without the
            // brand gives BR100.
            if (concernCarStyle.carTypeName.contains(concernCarStyle.brandName)) {
                carTypeNameTextView.setText(new StringBuilder(String.valueOf(concernCarStyle.brandName))
                        .append(concernCarStyle.carTypeName.replace(concernCarStyle.brandName, ""))
                        .toString());
            } else {
                carTypeNameTextView.setText(new StringBuilder(String.valueOf(concernCarStyle.brandName)).append(concernCarStyle.carTypeName).toString());
            }
            carStyleNameTextView.setText(concernCarStyle.carStyleName);
            // Empty, the literal text null and a single dash all count as no price and show --.
            // Any other value gets the 万 unit appended.
            if (!TextUtils.isEmpty(concernCarStyle.guidePrice)
                    && !"null".equals(concernCarStyle.guidePrice)
                    && !"-".equals(concernCarStyle.guidePrice)) {
                guidePriceTextView.setText(new StringBuilder(String
                        .valueOf(concernCarStyle.guidePrice)).append("万")
                        .toString());
            } else {
                guidePriceTextView.setText("--");
            }

            PriceChartView priceChartView = (PriceChartView) convertView
                    .findViewById(R.id.price_chart_view);
            // Rewrites each point's x label in place to its second space-separated token plus 月,
            // so A B becomes B月. Rewritten labels contain no space, so repeated getView calls on
            // the same style leave them unchanged.
            for (PricePoint point : concernCarStyle.pricePointList) {
                if (!TextUtils.isEmpty(point.valuex)) {
                    String[] split = point.valuex.split(" ");
                    if (split.length == 2) {
                        point.valuex = new StringBuilder(String.valueOf(split[1])).append("月").toString();
                    }
                }
            }
            priceChartView.setPricePoints(concernCarStyle.pricePointList);


            NoScrollListView quoteListView = (NoScrollListView) convertView
                    .findViewById(R.id.quote_lv);
            LinearLayout layout = (LinearLayout) convertView
                    .findViewById(R.id.empty_ll_without_bt);
            // Quotes take priority: any quotes show QuoteAdapter, dealers without quotes show
            // DealerListAdapter, and neither hides the list and shows the empty layout.
            if (concernCarStyle.quoteList.size() == 0) {
                if (concernCarStyle.dealerList.size() == 0) {
                    quoteListView.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    quoteListView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    quoteListView.setAdapter(new DealerListAdapter(context,
                            concernCarStyle.dealerList));
                    quoteListView.setOnItemClickListener(new DealerItemClickListener(this, concernCarStyle));
                }
            } else {
                quoteListView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                quoteListView.setAdapter(new QuoteAdapter(context, concernCarStyle.quoteList));
                quoteListView.setOnItemClickListener(new QuoteItemClickListener(this, concernCarStyle));
            }

            TextView carParameterTextView = (TextView) convertView
                    .findViewById(R.id.tv_patameter);//参数
            TextView carPicTextView = (TextView) convertView
                    .findViewById(R.id.tv_pic); //图片
            TextView carGuideTextView = (TextView) convertView
                    .findViewById(R.id.tv_guide); //导购

            // The parameter, picture and guide buttons each get a listener holding this adapter
            // and the style.
            carParameterTextView.setOnClickListener(new SpecDetailClickListener(this, concernCarStyle));

            carPicTextView.setOnClickListener(new PicClickListener(this, concernCarStyle));

            carGuideTextView.setOnClickListener(new ShopGuideClickListener(this, concernCarStyle));
            return convertView;
        } else if (pos == this.concernStyles.size()) {
            convertView = View.inflate(context, R.layout.adapter_attention_divider, null);
            return convertView;

        } else {
            // The index skips all styles and the one divider row.
            RecommendCar recommendCar = this.recommendCars.get(pos - this.concernStyles.size() - 1);
            convertView = View.inflate(context, R.layout.adapter_bargain_list_item, null);
            LinearLayout itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_bg);
            ImageView carPicImageView = (ImageView) convertView
                    .findViewById(R.id.carPic);
            TextView quoteTitleTextView = (TextView) convertView
                    .findViewById(R.id.quoteTitle);
            TextView wholeNameTextView = (TextView) convertView
                    .findViewById(R.id.wholeName);
            TextView dickerTextView = (TextView) convertView
                    .findViewById(R.id.dicker);
            TextView guidePriceTextView = (TextView) convertView
                    .findViewById(R.id.guidePrice);
            TextView salesAreaTextView = (TextView) convertView
                    .findViewById(R.id.salesArea);
            TextView stockTextView = (TextView) convertView
                    .findViewById(R.id.stock);

            try {
                app.getImageLoader().displayImage(carPicImageView, recommendCar.carPicUrl, "Maps");
            } catch (Exception e) {
                throw new RuntimeException("Caught exception retrieving image: ", e);
            }

            quoteTitleTextView.setText(recommendCar.quoteTitle.trim());
            wholeNameTextView.setText(new StringBuilder(String
                    .valueOf(recommendCar.brandName.trim())).append("  ")
                    .append(recommendCar.carTypeName).append("  ")
                    .append(recommendCar.carStyleName).toString());
            dickerTextView.setText("¥ " + recommendCar.dicker);
            dickerTextView.getPaint().setFakeBoldText(true);
            // setFlags replaces every paint flag with strike-through plus anti-alias, which
            // crosses out the guide price shown next to the dicker price.
            guidePriceTextView.setText("¥ " + recommendCar.guidePrice + "万元");
            guidePriceTextView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String salesAreaStr = recommendCar.salesArea;
            // Null, empty or the literal text null show --.
            if (salesAreaStr == null || "".equals(salesAreaStr)
                    || "null".equals(salesAreaStr)) {
                salesAreaTextView.setText("--");
            } else {
                salesAreaTextView.setText(new StringBuilder(String
                        .valueOf(salesAreaStr)).toString());
            }

            stockTextView.setText(new StringBuilder(String
                    .valueOf(recommendCar.stock)).append("台").toString());

            // Picture width is the screen width minus 41 dp, and the height is two thirds of that
            // in integer math. Example: 1080 px wide at density 3 gives 1080 - 123 = 957 wide by
            // 1914 / 3 = 638 high.
            carPicImageView.setLayoutParams(
                    new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels - displayMetrics.density * 41),
                            (int) (displayMetrics.widthPixels - displayMetrics.density * 41) * 2 / 3));

            itemLayout.setOnClickListener(new RecommendCarClickListener(this, recommendCar));
            return convertView;
        }
    }
}
