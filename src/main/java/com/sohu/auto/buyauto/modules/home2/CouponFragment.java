/*
 * Shows the bound user's coupon cards in a list, with an empty view and a button that opens the
 * expired coupons. loadCards submits a CardListRequest, and its callbacks only post messages, so
 * every view change runs in the handler on the main thread. Message 0 splits the loaded cards into
 * valid and overdue on a worker thread, then message 5 binds the valid ones to the adapter.
 * Messages 1 and 2 show the empty state or an error toast. onResume reloads when the regetTag
 * preference equals 2.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.cards.CardDetailActivity;
import com.sohu.auto.buyauto.modules.cards.OverdueCardListActivity;
import com.sohu.auto.buyauto.modules.store.StoreCardAdapter;
import com.sohu.auto.buyauto.modules.fragment.AppFragment;
import com.sohu.auto.buyauto.protocol.order.CardListRequest;
import com.sohu.auto.buyauto.protocol.order.CardListResponse;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.network.TaskCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

public final class CouponFragment extends AppFragment implements View.OnClickListener {
    private View rootView;
    private TitleNavBar3View titleBar;
    PullToRefreshListView listView;
    View emptyView;
    /**
     * Replaced by each successful load. After message 0's worker runs, it holds only the valid
     * coupons, and both the adapter and item clicks index into it.
     */
    ArrayList<Card> cards;
    StoreCardAdapter cardAdapter;
    View overdueButton;
    /**
     * Scratch list for the split, cleared again once its contents are copied into cards.
     */
    ArrayList<Card> validCards = new ArrayList<Card>();
    /**
     * Expired coupons from the last split, handed whole to OverdueCardListActivity; it is empty
     * until a split has run.
     */
    ArrayList<Card> overdueCards = new ArrayList<Card>();

    private SharedPreferences prefs;
    private TextView emptyDescText;

    /**
     * Created on the main thread with onActivityCreated, so every case below runs there. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
	            	// A null or empty result skips the split and goes straight to the empty view.
	            	if(cards != null && cards.size() != 0) {
	            		listView.setVisibility(View.VISIBLE);
	                    overdueButton.setVisibility(View.VISIBLE);
	                    emptyView.setVisibility(View.GONE);

						// 异步处理可用、过期优惠券
						new Thread(){
							@Override
							public void run() {
								validCards.clear();
								overdueCards.clear();
								for(Card singleCard : cards) {
									// remainDays is a string. Zero or fewer days counts as
									// expired: "0" goes to overdueCards, "1" stays valid. A
									// missing or non-numeric value stays valid, as the list
									// adapter shows such a coupon without its days line.
									try {
										int remainDays = Integer.valueOf(singleCard.remainDays);
										if(remainDays <= 0) {
											overdueCards.add(singleCard);
										} else {
											validCards.add(singleCard);
										}
									} catch (NumberFormatException e) {
										validCards.add(singleCard);
									}
								}

								// cards is refilled in place, so from here on it holds only valid
								// coupons and expired ones are reachable only through
								// overdueCards.
								cards.clear();
								cards.addAll(validCards);
								validCards.clear();

								handler.sendEmptyMessage(5);
							}
						}.start();

	            	} else {
	            		listView.setVisibility(View.GONE);
	                    overdueButton.setVisibility(View.GONE);
	                    emptyView.setVisibility(View.VISIBLE);
	            	}
	                // Runs right after the worker starts, so the refresh indicator stops before
	                // message 5 binds the list.
	                listView.onRefreshComplete();
                    break;
	            // Empty state without a toast, sent by loadCards for error code 100005.
	            case 1:
	                listView.setVisibility(View.GONE);
	                overdueButton.setVisibility(View.GONE);
	                emptyView.setVisibility(View.VISIBLE);
	                listView.onRefreshComplete();
	            	break;
	            // msg.obj carries the error text for the toast. Cards from an earlier load stay
	            // visible if there are any.
	            case 2: 
	                ToastUtil.showToast(context, (String) msg.obj);
	        		if(cards != null && cards.size() != 0) {
	        			listView.setVisibility(View.VISIBLE);
	                    overdueButton.setVisibility(View.VISIBLE);
	                    emptyView.setVisibility(View.GONE);
	            	} else {
	            		listView.setVisibility(View.GONE);
	                    overdueButton.setVisibility(View.GONE);
	                    emptyView.setVisibility(View.VISIBLE);
	            	}
	                listView.onRefreshComplete();
                    break;
	            case 3:
	            	// 移除指定位置的优惠券
	            	cards.remove(((Integer) msg.obj).intValue());
					cardAdapter.notifyDataSetChanged();
	                if(cards.size() == 0) {
	                    listView.setVisibility(View.GONE);
	                    overdueButton.setVisibility(View.GONE);
	                    emptyView.setVisibility(View.VISIBLE);
	                } else {
	                    listView.setVisibility(View.VISIBLE);
	                    overdueButton.setVisibility(View.VISIBLE);
	                    emptyView.setVisibility(View.GONE);
	                }
	                break;
                // Creates the adapter on the first bind and reuses it on later reloads. The
                // overdue button is hidden when nothing has expired, even though case 0 showed it.
                case 5:
                    if(cardAdapter == null) {
                        cardAdapter = new StoreCardAdapter(context, cards);
                        listView.setAdapter(cardAdapter);
                    } else {
                        cardAdapter.setCards(cards);
                        cardAdapter.notifyDataSetChanged();
                    }
                    if(overdueCards.size() == 0) {
                        overdueButton.setVisibility(View.GONE);
                    } else {
                    	overdueButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
	});

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // regetTag in this file decides whether onResume reloads.
        prefs = activity.getSharedPreferences("order_message", Context.MODE_PRIVATE);
        // Response callbacks only enqueue handler messages, and the main thread is busy with this
        // method, so the views looked up below are set before any message touches them.
        loadCards();

        titleBar = (TitleNavBar3View) rootView.findViewById(R.id.titleNavBar3View);
        setLeftNavButton("", R.drawable.title_icon_menu_xml);
        titleBar.setTitle("到店看车", -1);
        setRightNavButton("", R.drawable.title_icon_personal_xml);
        
        emptyView = rootView.findViewById(R.id.empty_layout);
        overdueButton = rootView.findViewById(R.id.see_overdue);
        overdueButton.setOnClickListener(this);

        emptyDescText = (TextView) rootView.findViewById(R.id.tv_empty_des);
        emptyDescText.setText(Html.fromHtml("<font color='#333333'>你可以享受</font><font color='#3F79AF'>买车宝认证经销商</font><font color='#333333'>提供的更透明的价格，更细致有保障的服务。</font>"));
        
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // Pull-to-refresh is disabled, yet the handler still calls onRefreshComplete after each
        // load.
        listView.setMode(Mode.DISABLED);
        ListView list = listView.getRefreshableView();
        list.setSelector(android.R.color.transparent);
        list.setDivider(null);
        list.setDividerHeight(15);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(context, CardDetailActivity.class);
				// The cast requires Card to be Serializable; otherwise it throws here.
				i.putExtra("card", (Serializable) cards.get(position));
				startActivity(i);
			}
		});
    }

    private void setLeftNavButton(String text, int iconId) {
        // Each call installs a new action along with the icon. The action opens the left menu only
        // if it is closed, then swaps in the cross icon through onNavStateChanged(0).
        titleBar.setLeftButton(text, iconId, new ActivityAction() {
			
			@Override
			public void onAction() {
				MobclickAgent.onEvent(context, "B_CouponHome_UnfoldLeftNavi");
				if(!activity.getSlidingMenu().isLeftMenuShowing()) {
		            activity.showLeftMenu();
		            onNavStateChanged(0);
				}
			}
		});
    }
    private void setRightNavButton(String text, int iconId) {
        titleBar.setRightButton(text, iconId, new UnfoldNaviAction(this));
    }

    private void loadCards() {
        // Cards are fetched for the user id bound in app.
        CardListRequest request = new CardListRequest(app.getBoundUserId());
        ResultListener success = new ResultListener() {
            @Override
            public void onTaskEnd(Response response) {
                cards = ((CardListResponse) response).cards;
                handler.sendEmptyMessage(0);
            }
        };
        TaskCallback error = new TaskCallback() {
            @Override
            public void onFinished(ErrorResponse error, RequestTask task) {
                if (error != null){
                	// Code 100005 means the empty state with no toast; any other code goes to
                	// message 2 with the error text for the toast.
                	if(error.getCode() == 100005){
                		handler.sendEmptyMessage(1);
                	} else {
                		Message message = handler.obtainMessage(2, error.getMessage());
                        handler.sendMessage(message);
                	}

                }
            }
        };
        RequestManager.getInstance().submit(request, success, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_overdue:	//过期优惠券
                Intent showOverDueCardListIntent = new Intent(context, OverdueCardListActivity.class);
                // Passed as a Serializable ArrayList extra holding the overdue split from the last
                // load.
                showOverDueCardListIntent.putExtra("overdueCards", overdueCards);
                startActivity(showOverDueCardListIntent);
                break;
        }
    }
    
	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("P_CouponHome"); 
		super.onPause();
	}
	@Override
	public void onResume() {
		MobclickAgent.onPageStart("P_CouponHome");
		super.onResume();
		
		// The flag triggers only one reload because it is reset to 0 right after. For example, a
		// value of 2 reloads, while 0 or 1 does not.
		if(2 == prefs.getInt("regetTag", 0)){
			loadCards();
			prefs.edit().putInt("regetTag", 0).commit();
		}
	}
	
    /**
     * State 0 puts the cross on the left, 1 restores both default icons, and 2 puts the cross on
     * the right. Any other value changes nothing.
     */
    public void onNavStateChanged(int state) {
    	switch (state) {
		case 0:
			setLeftNavButton("", R.drawable.title_cross_xml);
			break;
		case 1:
			setLeftNavButton("", R.drawable.title_icon_menu_xml);
			setRightNavButton("", R.drawable.title_icon_personal_xml);
			break;
		case 2:
			setRightNavButton("", R.drawable.title_cross_xml);
			break;

		default:
			break;
		}
	}
}
