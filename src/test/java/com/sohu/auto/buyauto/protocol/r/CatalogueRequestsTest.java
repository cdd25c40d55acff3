package com.sohu.auto.buyauto.protocol.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRequestsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Response submit(DownloadRequest request) throws InterruptedException {
        Capture capture = new Capture();
        RequestManager.getInstance().submit(request, capture, capture);
        assertNull(capture.await().error);
        return capture.response;
    }

    @Test
    public void brandModelsAreGroupedBySeriesWithLowestCityPrice() throws Exception {
        List<CarSeries> series = ((ModelBrandResponse) submit(new ModelBrandRequest("1", "110000"))).seriesList;

        assertEquals(2, series.size());
        assertEquals("一汽-大众", series.get(0).name);
        assertEquals(2, series.get(0).models.size());
        assertEquals("速腾", series.get(0).models.get(0).name);
        assertEquals("11.09万起", series.get(0).models.get(0).priceRange);
        // no dealer of 帕萨特 in the city: the guide price stands in
        assertEquals("帕萨特", series.get(1).models.get(0).name);
        assertEquals("19.99万起", series.get(1).models.get(0).priceRange);
    }

    @Test
    public void modelStylesAreGroupedByYearNewestFirst() throws Exception {
        ModelDetailResponse detail = (ModelDetailResponse) submit(new ModelDetailRequest("101", "110000"));

        List<CarModelYear> years = detail.years;
        assertEquals("2024", years.get(0).modelyear);
        assertEquals(2, years.get(0).carModelDetails.size());
        assertEquals("2023", years.get(1).modelyear);
        assertEquals("14.29万", years.get(1).carModelDetails.get(0).refPrice);
        assertEquals("1.2 1.4", detail.engineSizes);
        assertEquals("101", stub.server().lastRequest("/api/service/models").param("mid"));
    }

    @Test
    public void trimDetailCarriesCityPriceAndColours() throws Exception {
        CarDetail detail = ((TrimDetailResponse) submit(new TrimDetailRequest("1211", "310000"))).detail;

        assertEquals("帕萨特", detail.modelName);
        assertEquals("17.49", detail.carPrice);
        assertEquals("19.99", detail.dealerPrice);
        assertEquals("http://img.autoapp.example/model/121_z150x100", detail.logoUrl);
        assertEquals("极地白", detail.facadeColor.get(0).name);
        // an empty interior list gives the single "any" entry
        assertEquals(1, detail.interiorColor.size());
        assertEquals("不限", detail.interiorColor.get(0).name);
    }
}
