package com.fentetix.mapapi;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Collections;
import java.util.Vector;

final class CellStateListener extends PhoneStateListener {
	final CellWifiLocator owner;
	CellStateListener(CellWifiLocator locator) {
		owner = locator;
	}
	@Override
	public final void onCellLocationChanged(CellLocation location){
		if(location instanceof GsmCellLocation){
			owner.phoneType = TelephonyManager.PHONE_TYPE_GSM;
			GsmCell current = new GsmCell();
			current.lac = ((GsmCellLocation)location).getLac();
			current.cid = ((GsmCellLocation)location).getCid();
			current.time = System.currentTimeMillis();
			if(current.lac != -1 && current.cid != -1){
				owner.gsmCells.add(0, current);
				@SuppressWarnings("unchecked") Vector<GsmCell> cells = (Vector<GsmCell>)owner.gsmCells.clone();
				Collections.sort(cells);
				if(cells.size() > 10) cells.subList(10, cells.size()).clear();
				owner.gsmCells.clear();
				owner.gsmCells.addAll(cells);
			}
		}else{
			try{
				Class.forName("android.telephony.cdma.CdmaCellLocation");
				owner.phoneType = TelephonyManager.PHONE_TYPE_CDMA;
				CdmaCellWrapper wrapper = new CdmaCellWrapper(location);
				CellFix current = new CellFix();
				current.stationId = (wrapper.getStationId() < 0)?current.stationId:wrapper.getStationId();
				current.networkId = (wrapper.getNetworkId() < 0)?current.networkId:wrapper.getNetworkId();
				current.systemId = (wrapper.getSystemId()< 0)?current.systemId:wrapper.getSystemId();
				current.time = System.currentTimeMillis();
				int latitude = wrapper.getLatitude();
				int longitude = wrapper.getLongitude();
				if(latitude < Integer.MAX_VALUE-10000 && longitude < Integer.MAX_VALUE-10000){
					current.lat = latitude;
					current.lon = longitude;
				}
				if(current.stationId != -1 && current.networkId != -1 && current.systemId != -1){
					owner.cdmaCells.add(0, current);
					@SuppressWarnings("unchecked") Vector<CellFix> cells = (Vector<CellFix>)owner.cdmaCells.clone();
					Collections.sort(cells);
					if(cells.size() > 10) cells.subList(10, cells.size()).clear();
					owner.cdmaCells.clear();
					owner.cdmaCells.addAll(cells);
				}
			}catch(ClassNotFoundException e){}
		}
	}

	@Override
	public final void onServiceStateChanged(ServiceState serviceState) {
		super.onServiceStateChanged(serviceState);
		if(serviceState.getState() != ServiceState.STATE_IN_SERVICE){
			if(owner.phoneType == TelephonyManager.PHONE_TYPE_GSM){
				GsmCell current = new GsmCell();
				current.lac = -1;
				current.cid = -1;
				current.time = System.currentTimeMillis();
				owner.gsmCells.add(0, current);
				@SuppressWarnings("unchecked") Vector<GsmCell> cells = (Vector<GsmCell>)owner.gsmCells.clone();
				Collections.sort(cells);
				if(cells.size() > 10) cells.subList(10, cells.size()).clear();
				owner.gsmCells.clear();
				owner.gsmCells.addAll(cells);
			}else if(owner.phoneType == TelephonyManager.PHONE_TYPE_CDMA){
				CellFix current = new CellFix();
				current.stationId = -1;
				current.networkId = -1;
				current.systemId = -1;
				current.time = System.currentTimeMillis();
				current.lat = 0;
				current.lon = 0;
				owner.cdmaCells.add(0, current);
				@SuppressWarnings("unchecked") Vector<CellFix> cells = (Vector<CellFix>)owner.cdmaCells.clone();
				Collections.sort(cells);
				if(cells.size() > 10) cells.subList(10, cells.size()).clear();
				owner.cdmaCells.clear();
				owner.cdmaCells.addAll(cells);
			}
		}
	}
}
