/*
 * Binds a list of Article entities to ListView rows. Each row shows the title, a cleaned-up brief,
 * the part of the date before the first space, and a header image fetched through the
 * application's image loader. The list given to the constructor is kept by reference, and
 * addArticles grows it in place. getView reads that list by position on every bind. Because rows
 * are recycled, each optional field sets its view's visibility on every call, so no row keeps the
 * previous item's state.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Article;

import java.util.ArrayList;

public final class ArticleAdapter extends BaseAdapter
{
	/**
	 * Kept by reference, not copied, and must be non-null, since getCount, getView and addArticles
	 * use it directly.
	 */
	private ArrayList<Article> articles;
	private Context context; 

	public ArticleAdapter(Context context, ArrayList<Article> articles)
	{
		this.context= context;
		this.articles = articles;
	}

	/**
	 * Appends in place without notifying the view; call notifyDataSetChanged afterwards so the
	 * list redraws with the new rows.
	 */
	public void addArticles(ArrayList<Article> articles)
	{
		this.articles.addAll(articles);
	}
	
	@Override
	public final int getCount()
	{
		return articles.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return articles.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is just the position, so it changes when items shift.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.adapter_car_evaluation_quotation_shop_guide, null);
		}
		// 设置文章标题
		Article article = articles.get(position);
		TextView titleNameTextView= ((TextView) view.findViewById(R.id.titleNameTextView));
		titleNameTextView.setText(article.title);
		
		// 设置文章摘要
		TextView  briefTextView = (TextView) view.findViewById(R.id.car_evaluation_brief);
		// brief must be non-null because trim is called on it; a blank value or "null" in any
		// casing hides the view.
		if(TextUtils.isEmpty(article.brief.trim()) || "null".equals(article.brief.toLowerCase().trim()))
			briefTextView.setVisibility(View.GONE);
		 else 
		 { 
			 String brief = article.brief; 
			 // Strips the two HTML entities and then checks again, so a brief of only
			 // "&nbsp;&nbsp;" becomes empty and is hidden.
			 if(brief.contains("&nbsp;"))
				 brief = brief.replaceAll("&nbsp;", "");
				 if(brief.contains("&hellip;"))
					 brief = brief.replaceAll("&hellip;", ""); 
					 if(TextUtils.isEmpty(brief.trim()) ||"null".equals(brief.toLowerCase().trim())){ 
						 briefTextView.setVisibility(View.GONE); 
						 }else{ 
						briefTextView.setVisibility(View.VISIBLE); 
						briefTextView.setText(brief.trim());
					    } 
		 }
		
		// 设置文章日期
		TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
		try {
			// Shows the text before the first space, so "A B" shows "A"; if this throws, the catch
			// shows the whole date.
			dateTextView.setText(article.date.split(" ")[0]);
		} catch (Exception e) {dateTextView.setText(article.date);}
		
		//设置文章头图
		ImageView headerImageView= (ImageView) view.findViewById(R.id.car_evaluation_header_iv);
		// Same blank-or-"null" rule as the brief; headerImgUrl must be non-null.
		if(TextUtils.isEmpty(article.headerImgUrl.trim()) || "null".equals(article.headerImgUrl.toLowerCase().trim())){
			headerImageView.setVisibility(View.GONE);
		}else {
			headerImageView.setVisibility(View.VISIBLE);
			// If the loader call throws, the image view is hidden rather than left empty.
			try {
				((BuyAutoApplication)context.getApplicationContext()).getImageLoader().displayImage(headerImageView, article.headerImgUrl , "Maps");
			} catch (Exception e) {
				headerImageView.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
}
