/*
 * Abstract base for result callbacks: subclasses must handle success, failure defaults to doing
 * nothing, and getBeanType reads the subclass's concrete Result type by reflection.
 */
package com.telrovex.app.network;

import com.telrovex.app.bean.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<Result> {
    public abstract void callBackWhenSuccess(SimpleResponse<Result> result);
    public void callBackWhenFail(String errorMsg){

    }


    /**
     * Works only when the runtime class directly extends ResponseCallback with a concrete type
     * argument; otherwise the cast to ParameterizedType throws ClassCastException.
     */
    public Type getBeanType() {
        Type superClass = getClass().getGenericSuperclass();
        return ((ParameterizedType) superClass).getActualTypeArguments()[0]; // 获取第一个类型参数的真实类型
    }
}
