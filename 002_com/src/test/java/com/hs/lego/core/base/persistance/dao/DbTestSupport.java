/*
 * Test base that gives subclasses a Spring context started lazily and shared by all tests, bean
 * lookups through ServiceContext, and rollback, which runs a body inside a transaction marked
 * rollback-only.
 */
package com.hs.lego.core.base.persistance.dao;

import com.hs.lego.core.sdk.base.ServiceContext;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Starts the web application's Spring context once against the local database (db.properties)
 * and runs test bodies in transactions that are rolled back, so tests leave no rows behind.
 */
public abstract class DbTestSupport {

    private static ClassPathXmlApplicationContext context;

    /** A base for ids that this run assigns, so that runs on a shared database do not collide. */
    protected static final long BASE_ID = (System.currentTimeMillis() % 1000000L) * 1000L + 7000000000L;

    protected static synchronized <T> T bean(String name, Class<T> type) {
        // context() runs first, so the first lookup in a run starts Spring before ServiceContext
        // is asked for the bean.
        context();
        return ServiceContext.getInstance().getService(name, type);
    }

    protected static synchronized ApplicationContext context() {
        if (context == null) {
            context = new ClassPathXmlApplicationContext("applicationContext.xml");
        }
        return context;
    }

    protected static void rollback(Runnable body) {
        TransactionTemplate tx = new TransactionTemplate(bean("transactionManager", PlatformTransactionManager.class));
        tx.execute(status -> {
            // The transaction is marked rollback-only before the body runs, so the body's writes
            // are always undone; an exception from the body also rolls back and reaches the
            // caller.
            status.setRollbackOnly();
            body.run();
            return null;
        });
    }
}
