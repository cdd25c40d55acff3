/*
 * Reads one article from the RESULT object of a JSON reply, including its list of sub-pages with
 * index, title and url. checkResult returns false when a required key is missing; the article
 * field may then hold a partly filled object.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.entitys.SubPage;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleResponse extends JsonResponse {
	public Article article;

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			JSONObject json = response.getJSONObject("RESULT");
			// article is assigned before any key is read, so after a failure it stays non-null
			// with only the fields parsed before the missing key.
			article = new Article();
			article.articleId = json.getString("article_id");
			article.author = json.getString("author");
			article.source = json.getString("source");
			article.reviewCount = json.getString("review_count");
			article.title = json.getString("title");
			// brief, header_img_url and modelIds are optional; absent keys become empty strings,
			// while every other key here is required.
			article.brief = json.optString("brief", "");
			article.headerImgUrl = json.optString("header_img_url");
			article.date = json.getString("date");
			article.modelIds = json.optString("modelIds");
			// sub_pages is required: a missing array throws and the method returns false, even
			// though the fields above are already set.
			JSONArray subPages = json.getJSONArray("sub_pages");
			if (subPages != null) {
				article.subPages = new ArrayList<SubPage>();
				int size = subPages.length();
				for (int i = 0; i < size; ++i) {
					JSONObject subPageObj = subPages.getJSONObject(i);
					SubPage subPage = new SubPage();
					subPage.index = subPageObj.getString("index");
					subPage.title = subPageObj.getString("title");
					subPage.url = subPageObj.getString("url");
					article.subPages.add(subPage);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
