package com.talnero.net.rmframework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface of remote calls; CommonParams maps it to the client class that implements
 * it. Each call names its server method in one of the annotations.
 */
public interface ICLSZMethod {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface RemoteMethod {
        String method();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface RequestMethod {
        String method();
    }
}
