/*
 * Handles a tap on a quote row in a followed car style card. After logging the event, the position
 * picks a quote from the style's quote list. Quotes of type "2" open the bargain detail screen,
 * and every other type goes to the owning adapter's openQuoteDetail.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;
import com.umeng.analytics.MobclickAgent;

final class QuoteItemClickListener implements AdapterView.OnItemClickListener {
    private final ConcernCarStyle carStyle;
    final AttentionAdapter owner;

    QuoteItemClickListener(AttentionAdapter adapter, ConcernCarStyle concernCarStyle){
        owner = adapter;
        this.carStyle = concernCarStyle;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(owner.context, "B_Price_Card", "button");
        // The position must lie within quoteList, and the quote must be non-null, because its
        // quoteType is read next.
        Quote quote = carStyle.quoteList.get(position);

        // 砍价
        if("2".equals(quote.quoteType)){
            // The whole Quote goes in as the "quote" extra, so Quote must be Parcelable or
            // Serializable for this putExtra call to compile. The owner's context is cast to
            // Activity to start the screen.
            Intent intent = new Intent(owner.context, BargainDetailActivity.class);
            intent.putExtra("quote", quote);
            ((Activity)owner.context).startActivity(intent);
            // Bargain quotes return here and never reach openQuoteDetail.
            return;
        }

        // 报价
        owner.openQuoteDetail(quote, carStyle);
        CarModelDetail temp = new CarModelDetail();
        temp.refPrice = carStyle.guidePrice;
        temp.brandName = carStyle.brandName;
        temp.brandId = carStyle.brandId;
        temp.carModelId = carStyle.carTypeId;
        temp.carModelName = carStyle.carTypeName;
        temp.tid = carStyle.carStyleId;
        temp.tname = carStyle.carStyleName;
        temp.logo = carStyle.carPicUrl;
        temp.modelyear = carStyle.year;
    }
}
