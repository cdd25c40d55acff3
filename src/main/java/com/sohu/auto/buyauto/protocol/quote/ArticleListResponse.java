/*
 * Turns the RESULT array of a JSON reply into a list of Article objects with id, title, creation
 * time, brief and header image URL. checkResult either fills articles and returns true, or leaves
 * articles null and returns false.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleListResponse extends JsonResponse {
	public ArrayList<Article> articles;

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			// getJSONArray throws when RESULT is missing or not an array, so that case goes
			// straight to the catch below.
			JSONArray result = response.getJSONArray("RESULT");
			if (result != null) {
				articles = new ArrayList<Article>();
				int size = result.length();
				for (int i = 0; i < size; ++i) {
					JSONObject articleJson = result.getJSONObject(i);
					Article article = new Article();
					article.articleId = articleJson.getString("id");
					article.title = articleJson.getString("title");
					article.date = articleJson.getString("createTime");
					// brief is the only optional key; org.json's optString gives an empty string
					// when it is absent.
					article.brief = articleJson.optString("brief");
					article.headerImgUrl = articleJson
							.getString("header_img_url");
					articles.add(article);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any missing required key drops the partly built list, so callers see either the full
			// list or null.
			articles = null;
			return false;
		}

		return true;
	}
}
