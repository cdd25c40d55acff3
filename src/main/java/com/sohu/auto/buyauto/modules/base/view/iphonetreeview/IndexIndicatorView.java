/*
 * A vertical strip of letter TextViews, one per list entry, each with equal height through weight.
 * indexForY maps a touch y to an entry and leaves only that entry selected, and clearSelection
 * unselects them all.
 */
package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.util.List;

public class IndexIndicatorView extends LinearLayout
{
  private Context context;

  public IndexIndicatorView(Context context)
  {
    super(context);
    init(context);
  }

  public IndexIndicatorView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
    setScrollbarFadingEnabled(true);
    setClickable(true);
    setFocusable(true);
  }

  // Selects the entry under the given y-coordinate and returns its index
  public final int indexForY(int y)
  {
    // Falls back to entry 0 when y hits no child or there are no children. Bounds are inclusive,
    // so on a shared edge the later child wins: with children at 0..20 and 20..40, y=20 gives 1.
    int selected = 0;
    if (getChildCount() != 0)
    {
      for (int i = 0; i < getChildCount(); i++)
      {
        getChildAt(i).setSelected(false);
        if ((y >= getChildAt(i).getTop()) && (y <= getChildAt(i).getBottom()))
        {
          getChildAt(i).setSelected(false);
          selected = i;
        }
      }
      // Only the matched child ends selected, since the loop cleared every one.
      getChildAt(selected).setSelected(true);
      return selected;
    }
    return selected;
  }

  public final void clearSelection()
  {
    for (int i = 0; ; i++)
    {
      if (i >= getChildCount())
        return;
      getChildAt(i).setSelected(false);
    }
  }

  public final void setLetters(List<String> letters)
  {
    for (int i = 0; ; i++)
    {
      if (i >= letters.size())
        return;
      // Each letter gets id i and is added at child index i, matching its list position.
      TextView letterView = new TextView(this.context);
      letterView.setClickable(false);
      letterView.setId(i);
      letterView.setText(letters.get(i));
      letterView.setTextSize(9.0F);
      letterView.setGravity(Gravity.CENTER);
      letterView.setTextColor(this.context.getResources().getColorStateList(R.color.index_view_text_color));
      letterView.getPaint().setFakeBoldText(true);
      letterView.setPadding(0, 0, 0, 0);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      // Height MATCH_PARENT with weight 1 makes all letters split the view height equally.
      layoutParams.weight = 1.0F;
      layoutParams.setMargins(0, 0, 0, 0);
      letterView.setLayoutParams(layoutParams);
      addView(letterView, i);
    }
  }
}
