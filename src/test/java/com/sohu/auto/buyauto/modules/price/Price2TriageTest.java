package com.sohu.auto.buyauto.modules.price;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Price2TriageTest {
    @Rule public StubServerRule stub = new StubServerRule();

    void run(Class<? extends Activity> c, Intent i) {
        try {
            i.setClass(RuntimeEnvironment.getApplication(), c);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 40; k++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
            System.out.println("TRIAGE OK " + c.getSimpleName() + " reqs=" + stub.server());
        } catch (Throwable t) {
            System.out.println("TRIAGE FAIL " + c.getSimpleName() + " " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.sohu")) System.out.println("   at " + e);
            if (r != t) System.out.println("   root " + r);
        }
    }

    @Test public void triage() {
        CarModel m = new CarModel(); m.id = "101"; m.name = "速腾";
        CarModelDetail d = new CarModelDetail(); d.tid = "1001"; d.carModelId = "101"; d.carModelName = "速腾"; d.tname = "2024款 200TSI 手动飞越版"; d.modelyear = "2024";
        String w = String.valueOf(System.getenv("WHICH"));
        if (w.contains("1")) run(SelectCarStyleListActivity.class, new Intent().putExtra("carModel", m));
        if (w.contains("2")) run(SelectCarStyleListBJActivity.class, new Intent().putExtra("carModel", m));
        if (w.contains("3")) run(SelectCarStyleDetailActivity.class, new Intent().putExtra("carModelDetail", d));
        if (w.contains("4")) run(SelectCarStyleDetailBJActivity.class, new Intent().putExtra("carModelDetail", d));
        if (w.contains("5")) run(CarStyleActivity.class, new Intent().putExtra("carModelDetail", d));
        if (w.contains("6")) run(CarStyleListActivity.class, new Intent().putExtra("CarModel", m).putExtra("CarModelDetail", d));
        if (w.contains("7")) run(CarBidOrderActivity.class, new Intent().putExtra("CarModelDetail", d));
        if (w.contains("8")) run(MapActivity.class, new Intent().putExtra("coordinate", "116.486,39.915").putExtra("address", "北京市朝阳区东环路18号"));
        if (w.contains("9")) run(SelectGetCarTimeListActivity.class, new Intent().putExtra("title", "t"));
        if (w.contains("a")) run(CarModelsListActivity.class, new Intent().putExtra("CarModel", m));
        if (w.contains("b")) run(CarModelNewActivity.class, new Intent().putExtra("carModel", m).putExtra("carModelDetail", d));
        if (w.contains("c")) run(FocusAttentionCarActivity.class, new Intent());
        if (w.contains("d")) run(CarStyleActivity.class, new Intent().putExtra("carModel", m));
    }
}
