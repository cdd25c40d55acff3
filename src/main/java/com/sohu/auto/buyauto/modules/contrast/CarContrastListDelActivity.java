/*
 * Shows the saved comparison cars as a list in delete mode. onCreate reads every saved car from
 * the car database, wraps each one in an EditCarInfoSaved entry marked unselected, and gives those
 * entries to a CarContrastDelAdapter. The bottom bar keeps only its cancel button and the top bar
 * gets an ok button, and both of them close the screen.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastDelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarContrastListDelActivity extends BaseActivity {
    
    private List<CarInfoSaved> carInfos = new ArrayList<CarInfoSaved>();
    private List<EditCarInfoSaved> editCars = new ArrayList<EditCarInfoSaved>();  //编辑车型数据
    private ArrayList<CarInfoSaved> selectedCars = new ArrayList<CarInfoSaved>();

    private ListView listView;
    
    private TitleNavBarView topNavBar;
    
    private BottomNavBarView bottomNavBar;
    
    private CarContrastDelAdapter adapter;
    private CarInfoDatabase carInfoManager;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_contrast_list_del);

        carInfoManager = CarInfoDatabase.create(this);
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(getResources().getDrawable(R.drawable.divider));
        topNavBar = (TitleNavBarView) findViewById(R.id.contrast_list_topNav);
        bottomNavBar = (BottomNavBarView) findViewById(R.id.contrast_list_bottomNav);
        
        // The cancel button gets an empty label and the right-hand button is hidden, so cancel is
        // the only bottom control.
        bottomNavBar.showCancelButton("", new DelBackClickListener(this));
        bottomNavBar.hideRightButton();
        
        topNavBar.showMessage("对比");
        topNavBar.setOkButton("", R.drawable.selector_contrast_editbtn, new DelDoneClickListener(this));
        
        /*--------------设置Adapter，初始化为编辑状态---------------*/
        Log.d("CarContrastListDelActivity", "setListData()----------call");
        if ( (carInfoManager.getAllCarInfo()) != null || (carInfoManager.getAllCarInfo())
                .size() != 0) {

            // The database is read again here and its list kept as carInfos; each entry built
            // below points at one of these objects.
            carInfos = carInfoManager.getAllCarInfo();
            // Every entry starts unselected, so the list opens with no rows checked. With three
            // saved cars this gives three entries in database order.
            for (int i = 0; i < carInfos.size(); i++) {
                
                EditCarInfoSaved item = new EditCarInfoSaved();
                item.carInfoSaved=carInfos.get(i);
                item.flagSelected = false;
                editCars.add(item);
                
            }
        }
        Log.d("CarContrastListDelActivity", "mEditList.size==" + editCars.size());
        // When no cars are saved, editCars stays empty and the adapter is built over an empty
        // list.
        adapter = new CarContrastDelAdapter(context, editCars);
        listView.setAdapter(adapter);
    }

}
