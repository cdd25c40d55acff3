/*
 * Parses the picture categories in the "RESULT" array into picClasses. It then sorts them and
 * drops the first one after sorting when more than one exists. totalCount is built from the counts
 * of categories with ids 1, 2, 3 and 6.
 */
package com.sohu.auto.buyauto.protocol.pic;

import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据车款获取图片分类列表相应
 * 
 * 
 */
public final class PicTypeResponse extends JsonResponse {
	
	public ArrayList<PicClass> picClasses;
	public int totalCount;

	public PicTypeResponse() {
		picClasses = new ArrayList<PicClass>();
		totalCount = 0;
	}

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONArray jsonClasses = json.getJSONArray("RESULT");
			if (jsonClasses != null) {
				int size = jsonClasses.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonClass = jsonClasses.getJSONObject(i);
					PicClass picClass = new PicClass();
					picClass.id = jsonClass.getInt("ID");
					picClass.name = jsonClass.getString("N");
					picClass.count = jsonClass.getInt("PICCOUNT");
					// Ids 1 to 3 are summed before sorting, so a category removed below still
					// counts toward the total.
					if(picClass.id == 1 || picClass.id == 2 || picClass.id == 3){
						totalCount += picClass.count;
					}
					picClasses.add(picClass);
				}
				
				// Sorting uses PicClass's natural order, which decides which category the next
				// step removes.
				Collections.sort(picClasses);
				if(picClasses.size() > 1){
					picClasses.remove(0);//去掉排序后的第一个分类
				}
				// Example: with id 1 (count 4) and id 6 (count 10), if sorting puts id 1 first it
				// is removed and only id 6 remains, so totalCount is reset from 4 to 10.
				if(picClasses.size() == 1 && picClasses.get(0).id == 6){
					totalCount = picClasses.get(0).count;
				}
				
				// With two or three categories left, an id-6 entry adds its count; the
				// single-category case is handled above, so id 6 is never added twice.
				if(picClasses.size() == 3 || picClasses.size() == 2){
					for(PicClass pic : picClasses){
						if(pic.id == 6){
							totalCount += pic.count;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
