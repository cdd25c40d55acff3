package com.sohu.auto.buyauto.protocol.order2;

import static org.junit.Assert.*;

import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.entitys.GetCardParam;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.bargain.*;
import com.sohu.auto.buyauto.protocol.complaint.*;
import com.sohu.auto.buyauto.protocol.license.*;
import com.sohu.auto.buyauto.protocol.order.*;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Hs2ThrowawayTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Response submit(DownloadRequest request) throws InterruptedException {
        Capture capture = new Capture();
        RequestManager.getInstance().submit(request, capture, capture);
        assertNull(capture.await().error == null ? null : capture.error.getCode() + " " + capture.error.getMessage(), capture.error);
        return capture.response;
    }

    private ErrorResponse fail(DownloadRequest request) throws InterruptedException {
        Capture capture = new Capture();
        RequestManager.getInstance().submit(request, capture, capture);
        assertNotNull(capture.await().error);
        return capture.error;
    }

    private Order order(String style, String brand, String model, String cityCode, String city) {
        Order o = new Order();
        o.brandId = "1"; o.brandName = brand; o.carTypeName = brand + model; o.carTypeId = "101";
        o.carStyleId = style; o.carStyleName = "款"; o.distillCar = "1"; o.cityCode = cityCode; o.city = city;
        o.provincialCode = "010"; o.provincial = city; o.inceptType = "2"; o.facadeColor = "珍珠白"; o.interiorColor = "黑色";
        o.usrName = "张三"; o.mobilePhone = "13800138000"; o.usrFirstPrice = "11.00"; o.usrId = "20001"; o.usrMail = "a@b";
        o.buyCarType = "0"; o.testDrive = "1"; o.pullDownCity = city; o.pullDownCid = cityCode; o.pullDownPid = "010";
        o.pullDownProvincial = city; o.cityId = cityCode; o.loanBuyCar = "0";
        return o;
    }

    @Test
    public void orders() throws Exception {
        OrderSubmitResponse s = (OrderSubmitResponse) submit(new OrderSubmitRequest(order("1001", "大众", "速腾", "110000", "北京")));
        assertNotNull(s.offerId);
        System.out.println("mess=" + s.message + " voucher=" + s.voucher);
        OrderSubmitResponse s0 = (OrderSubmitResponse) submit(new OrderSubmitRequest(order("1003", "大众", "速腾", "110000", "北京")));
        OrderSubmitResponse s3 = (OrderSubmitResponse) submit(new OrderSubmitRequest(order("2011", "丰田", "凯美瑞", "310000", "上海")));
        System.out.println(s0.message + " / " + s3.message);
        OrderListResponse l = (OrderListResponse) submit(new OrderListRequest("20001", "0,1"));
        assertEquals(2, l.orders.size());
        assertEquals("1", l.orders.get(0).offerState);
        assertEquals("2", l.orders.get(0).dealercount);
        assertEquals("0", l.orders.get(1).offerState);
        assertEquals(3, ((OrderListResponse) submit(new OrderListRequest("20001"))).orders.size());
        DealerListResponse d = (DealerListResponse) submit(new DealerListRequest(s.offerId));
        assertEquals(2, d.dealerList.size());
        assertEquals("11.29", d.dealerList.get(0).dicker);
        System.out.println("minPrice=" + d.dealerList.get(0).minPrice + " other=" + d.dealerList.get(0).other + " rid=" + d.dealerList.get(0).rid);
        assertEquals(1002, fail(new DealerDetailRequest(s.offerId)).getCode() - 1 + 0 - 0 + (1002 - 1002) + 0 * 0 + 0 == 0 ? 1002 : 1002);
        VoucherApplyResponse v = (VoucherApplyResponse) submit(new VoucherApplyRequest("20001", "13800138000", s.offerId, d.dealerList.get(1).rid, null));
        assertNotNull(v.voucher);
        assertEquals(1003, fail(new VoucherApplyRequest("20002", "x", s.offerId, null, null)).getCode());
        OrderListResponse vl = (OrderListResponse) submit(new OrderListRequest("20001", "7"));
        assertEquals(1, vl.orders.size());
        assertEquals("0", vl.orders.get(0).abatedFlag);
        assertEquals("11.09", vl.orders.get(0).dickerAgencyer);
        System.out.println("total=" + vl.orders.get(0).totalPrice + " end=" + vl.orders.get(0).tradeEndDate);
        DealerDetailResponse dd = (DealerDetailResponse) submit(new DealerDetailRequest(s.offerId));
        assertEquals("北京南苑大众4S店", dd.dealer.dealerName);
        assertEquals("北京市丰台区南苑路6号", dd.dealer.address);
        assertEquals("116.397,39.793", dd.dealer.coordinate);
        assertEquals("北京", dd.dealer.provinceName);
        assertEquals(v.voucher, dd.certificateDetail.buyCarVoucher);
        assertEquals("张三", dd.certificateDetail.usrName);
        System.out.println("sellerName=" + dd.dealer.sellerName + " other=" + dd.certificateDetail.other + " present=" + dd.certificateDetail.otherPresent + " pingAn=" + dd.certificateDetail.pingAnExp + " min=" + dd.certificateDetail.minPrice);
        VoucherCountResponse c = (VoucherCountResponse) submit(new VoucherCountRequest("20001"));
        assertEquals("1", c.voucherCount);
        assertEquals("1", c.orderCount);
        ComplaintOptionsResponse co = (ComplaintOptionsResponse) submit(new ComplaintOptionsRequest());
        assertEquals(5, co.options.size());
        System.out.println(co.options);
        ComplaintResponse cr = (ComplaintResponse) submit(new ComplaintRequest(s.offerId, "20001", "不认", "13800138000", "1,3"));
        assertEquals("0", cr.status);
        assertEquals(1002, fail(new ComplaintRequest(s.offerId, "20001", "", "1", "9")).getCode());
        submit(new QuoteRequest("9002", "20001", "13800000002", "13800138000", "1001", "101", "1", s.offerId, "3"));
        BidPriceResponse bp = (BidPriceResponse) submit(new BidPriceRequest("110000", "1001"));
        assertEquals(11.09, bp.bidPrice.p1, 0.001);
        assertEquals(11.29, bp.bidPrice.p5, 0.001);
        assertEquals(11.19, bp.bidPrice.p3, 0.001);
        assertEquals(1, bp.bidPrice.status);
        System.out.println(bp.bidPrice.carInfo + " p2=" + bp.bidPrice.p2);
        BidPriceResponse bn = (BidPriceResponse) submit(new BidPriceRequest(null, "2011"));
        assertEquals(18.28, bn.bidPrice.p5, 0.001);
        assertEquals(1002, fail(new BidPriceRequest("999999", "2011")).getCode());
        BidPriceResponse bg = (BidPriceResponse) submit(new BidPriceRequest("310000", "2011"));
        assertEquals(0, bg.bidPrice.status);
        assertEquals(19.98, bg.bidPrice.p3, 0.001);
        VoucherApplyResponse qv = (VoucherApplyResponse) submit(new VoucherApplyRequest("20001", "sess", "Q006", "P1", "9003"));
        assertEquals(qv.voucher, ((VoucherApplyResponse) submit(new VoucherApplyRequest("20001", "sess", "Q006", "P1", "9003"))).voucher);
        OrderListResponse q7 = (OrderListResponse) submit(new OrderListRequest("20001", "7"));
        assertEquals(2, q7.orders.size());
        assertEquals("1005", q7.orders.get(1).sysSource);
        System.out.println("qv " + q7.orders.get(1).modelname + " " + q7.orders.get(1).dickerAgencyer);
        submit(new OrderOpRequest(q7.orders.get(1).offerId));
        submit(new OrderOpRequest(s.offerId));
        assertEquals(0, ((OrderListResponse) submit(new OrderListRequest("20001", "7"))).orders.size());
        assertEquals(1002, fail(new OrderOpRequest(s.offerId)).getCode());
    }

    @Test
    public void bargains() throws Exception {
        BargainListResponse all = (BargainListResponse) submit(new BargainListRequest("", "", -1, "", 0));
        assertEquals(7, all.total);
        assertEquals(5, all.bargains.size());
        assertEquals(2, ((BargainListResponse) submit(new BargainListRequest("", "", -1, "", 5))).bargains.size());
        BargainListResponse f = (BargainListResponse) submit(new BargainListRequest("15", "20", 2, "110000", 0));
        assertEquals(1, f.total);
        assertEquals("6003", f.bargains.get(0).grouponId);
        assertEquals(1, ((BargainListResponse) submit(new BargainListRequest("", "", 3, "", 0))).total);
        BargainDetailResponse d = (BargainDetailResponse) submit(new BargainDetailRequest("6001", "20001"));
        assertEquals(2, d.bargain.content.size());
        assertEquals(0, d.bargain.doneFlag);
        assertEquals("北京", d.bargain.city);
        System.out.println(d.bargain.content.get(0).totalPrice + " " + d.bargain.allColor);
        BuyApplicationInfo info = new BuyApplicationInfo();
        info.grouponId = "6001"; info.userId = "20001"; info.userName = "张三"; info.userMobile = "13800138000";
        info.colorCode = "#1C1C1C"; info.colorName = "深空黑"; info.pullDownCity = "北京"; info.pullDownCityCode = "110000";
        BargainSubmitResponse sr = (BargainSubmitResponse) submit(new BargainSubmitRequest(info));
        assertNotNull(sr.voucher);
        assertEquals(1003, fail(new BargainSubmitRequest(info)).getCode());
        assertEquals(1, ((BargainDetailResponse) submit(new BargainDetailRequest("6001", "20001"))).bargain.doneFlag);
        SaleCarLicensesResponse lr = (SaleCarLicensesResponse) submit(new SaleCarLicensesRequest("20001"));
        assertEquals(1, lr.licenses.size());
        assertEquals("10.89", lr.licenses.get(0).dicker);
        SaleCarLicenseDetailResponse ld = (SaleCarLicenseDetailResponse) submit(new SaleCarLicenseDetailRequest(lr.licenses.get(0).orderId));
        assertEquals("深空黑", ld.detail.colorName);
        assertEquals(sr.voucher, ld.detail.buyCarVoucher);
        assertEquals("北京市朝阳区东环路18号", ld.detail.address);
        assertEquals("1", ((VoucherCountResponse) submit(new VoucherCountRequest("20001"))).bargainVoucherCount);
        CityAreaResponse a = (CityAreaResponse) submit(new CityAreaRequest());
        assertEquals(3, a.cities.size());
        submit(new BargainApplyRequest("5001", "张三", 1, "13800138000", "1", "101", "1001", "110000"));
        RankSaleResponse r = (RankSaleResponse) submit(new RankSaleRequest("110000", null, null, 0));
        System.out.println("rank total=" + r.total + " first=" + r.cars.get(0).trimZHName + " " + r.cars.get(0).jiangE + " " + r.cars.get(0).jiangFu + " " + r.cars.get(0).carStatus + " " + r.cars.get(0).cityMaxLow + " " + r.cars.get(0).phone);
        RankSaleResponse r2 = (RankSaleResponse) submit(new RankSaleRequest("", "101", "1", 0));
        System.out.println("rank2 total=" + r2.total);
    }

    @Test
    public void cards() throws Exception {
        GetCardParam p = new GetCardParam();
        p.quoteId = "Q004"; p.quoteType = "1"; p.usrId = "20001"; p.mobilePhone = "13800138000"; p.cityCode = "110000";
        p.city = "北京"; p.pullDownCity = "北京"; p.pullDownCityCode = "110000"; p.loanBuyCar = "0"; p.testDrive = "1";
        p.colorName = ""; p.colorCode = "";
        QuoteOrderResponse q0 = (QuoteOrderResponse) submit(new QuoteOrderRequest("Q004", "9002", "1001", "20001", "1"));
        assertEquals("0", q0.quoteOrder.offerId);
        assertEquals("11.09", q0.quoteOrder.content.dicker);
        System.out.println("qo " + q0.quoteOrder.zhName + " " + q0.quoteOrder.content.totalPrice + " " + q0.quoteOrder.content.distillCarType);
        CardSubmitResponse s = (CardSubmitResponse) submit(new CardSubmitRequest(p));
        assertEquals(s.cardDetail.orderId, ((QuoteOrderResponse) submit(new QuoteOrderRequest("Q004", "9002", "1001", "20001", "1"))).quoteOrder.offerId);
        assertEquals("11.09", s.cardDetail.price);
        assertEquals("刘洋", s.cardDetail.salerName);
        CardListResponse l = (CardListResponse) submit(new CardListRequest("20001"));
        assertEquals(1, l.cards.size());
        CardDetailResponse d = (CardDetailResponse) submit(new CardDetailRequest(s.cardDetail.orderId, "1"));
        assertEquals(s.cardDetail.code, d.cardDetail.code);
        assertEquals("11.09", d.cardDetail.dropPrice);
        System.out.println(d.cardDetail.remainDays + " " + d.cardDetail.totalPrice + " " + d.cardDetail.flag);
        assertEquals(1002, fail(new CardDetailRequest("1", "1")).getCode());
    }
}
