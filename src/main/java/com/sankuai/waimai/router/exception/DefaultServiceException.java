/*
 * Runtime exception for service lookup failures; its factory builds the Chinese message thrown
 * when an interface has several implementations and none is set as default.
 */
package com.sankuai.waimai.router.exception;

public class DefaultServiceException extends RuntimeException {

    public DefaultServiceException(String message) {
        super(message);
    }

    public static DefaultServiceException foundMoreThanOneImpl(Class service) {
        // 使用Service：找到多个实现类，可在@RouterService的defaultImpl参数中指定此接口的默认实现
        return new DefaultServiceException("因为" + service.getCanonicalName() + "有多个实现类," +
                "Router无法决定默认使用哪个来构造实例;你可以通过@RouterService的defaultImpl参数设置一个默认的实现类");
    }
}
