package com.vellavik.caishen.entity;

/**
 * The JSON body of NetService.addBwqBean (pick/pickOrders/add). Nothing builds one yet, so no
 * field is known.
 */
public class BwoquBean {
}
