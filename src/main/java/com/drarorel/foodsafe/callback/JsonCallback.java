/*
 * Wraps an abstract inner callback that turns a response body into the type argument its concrete
 * subclass declares. It returns the raw text when that argument is String and a Gson-built object
 * otherwise.
 */
package com.drarorel.foodsafe.callback;

import com.drarorel.foodsafe.model.BaseModel;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T>  extends AbsCallback<T> {

    public abstract class BeanCallBack<T> extends AbsCallback<T> {

        @Override
        public T parseNetworkResponse(Response response) throws Exception {
            String string=response.body().string();
            BaseModel baseModel= new Gson().fromJson(string, BaseModel.class);
            // For an anonymous subclass such as new BeanCallBack<Foo>(){}, this yields
            // BeanCallBack<Foo>, so argument 0 below is Foo.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type genType = parameterizedType.getActualTypeArguments()[0];
                // the body can only be read once, so reuse the text read above
                if(genType==String.class){
                    return (T) string;
                }else {
                    return new Gson().fromJson(string, genType);
                }

            }
            // Reached only when the subclass declares no type argument, in which case the Response
            // itself is returned.
            return (T) response;
        }

    }
}
