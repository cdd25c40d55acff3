/*
 * Builds a row with the spinner, hidden until refreshing, followed by a column holding the state
 * label and the last-updated line, which stays hidden until text is set. The header and footer get
 * different default texts. PullToRefreshBase moves each one through reset, releaseToRefresh,
 * refreshing and back to reset.
 */
package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

/**
 * Header or footer of a PullToRefreshBase: the state label, the last-updated line and a spinner
 * while refreshing.
 */
final class LoadingLayout extends LinearLayout
{
  private final ProgressBar progress;

  private final TextView label;

  private final TextView updatedLabel;

  private CharSequence pullLabel;

  private CharSequence releaseLabel;

  LoadingLayout(Context context, boolean header)
  {
    super(context);
    setGravity(Gravity.CENTER);
    this.progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
    this.progress.setVisibility(GONE);
    addView(this.progress);
    LinearLayout texts = new LinearLayout(context);
    texts.setOrientation(VERTICAL);
    texts.setGravity(Gravity.CENTER);
    this.label = new TextView(context);
    this.updatedLabel = new TextView(context);
    this.updatedLabel.setVisibility(GONE);
    texts.addView(this.label);
    texts.addView(this.updatedLabel);
    addView(texts);
    this.pullLabel = context.getString(header ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
    this.releaseLabel = context.getString(header ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label);
    // Starts in the idle look, showing the pull label.
    reset();
  }

  final void reset()
  {
    this.progress.setVisibility(GONE);
    this.label.setText(this.pullLabel);
  }

  final void releaseToRefresh()
  {
    this.label.setText(this.releaseLabel);
  }

  final void refreshing()
  {
    this.progress.setVisibility(VISIBLE);
    // The refreshing text is a fixed resource; only the pull and release texts can be replaced.
    this.label.setText(R.string.pull_to_refresh_refreshing_label);
  }

  final void setPullLabel(CharSequence text)
  {
    this.pullLabel = text;
    // The new pull text is shown at once, while a new release text waits for the next
    // releaseToRefresh.
    this.label.setText(text);
  }

  final void setReleaseLabel(CharSequence text)
  {
    this.releaseLabel = text;
  }

  final void setLastUpdatedLabel(CharSequence text)
  {
    this.updatedLabel.setText(text);
    // Null hides the line and any other text shows it.
    this.updatedLabel.setVisibility(text == null ? GONE : VISIBLE);
  }
}
