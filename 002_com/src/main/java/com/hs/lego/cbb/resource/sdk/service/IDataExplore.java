/*
 * Declares the single listing call, which takes a TopoObjectQueryCondition and returns the
 * matching TopoObject rows.
 */
package com.hs.lego.cbb.resource.sdk.service;

import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObjectQueryCondition;

import java.util.List;

/**
 * Lists the topology objects.
 */
public interface IDataExplore {

    List<TopoObject> getDataList(TopoObjectQueryCondition condition);
}
