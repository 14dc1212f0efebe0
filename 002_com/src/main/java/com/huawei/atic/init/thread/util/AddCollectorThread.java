/*
 * Start-up thread that calls CollectorDao.processCollectorMO once inside a Spring transaction and
 * logs the outcome. Both collaborators are injected through setters, which must be called before
 * start(). There is no retry: the thread ends after its one attempt whether it worked or not.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.service.dao.CollectorDao;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Runs once at start-up: makes sure the managed-object types that collectors are added under (the
 * collector main type, its sub type and their relation) exist, so that collectors can be added.
 */
public class AddCollectorThread extends Thread {

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private CollectorDao collectorDao;

    private PlatformTransactionManager transactionManager;

    @Override
    public void run() {
        try {
            // TransactionTemplate commits when the callback returns, and on a RuntimeException it
            // rolls back and rethrows, so a failed call leaves no partial change and lands in the
            // catch below.
            new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    collectorDao.processCollectorMO();
                }
            });
            logger.info("collector types are registered");
        } catch (RuntimeException e) {
            // Only logged, so a failure here is visible nowhere but the log.
            logger.error("registering the collector types failed", e);
        }
    }

    public void setCollectorDao(CollectorDao collectorDao) {
        this.collectorDao = collectorDao;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }
}
