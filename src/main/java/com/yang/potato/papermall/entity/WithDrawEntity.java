/*
 * Response model that adds no fields, so only BaseModel's code, message and untyped data exist.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class WithDrawEntity extends BaseModel {
}
