/*
 * Keeps the Spring application context in a static field once Spring calls setApplicationContext.
 * It then looks beans up by name for any caller through the shared instance.
 */
package com.hs.lego.core.sdk.base;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Finds the program's services by bean name. Declared as a bean in the Spring context, which hands
 * it the context at start-up.
 */
public class ServiceContext implements ApplicationContextAware {

    private static final ServiceContext INSTANCE = new ServiceContext();

    /**
     * Static, so a context set through the Spring-made bean is also seen through INSTANCE.
     * Volatile so other threads see it once it is set.
     */
    private static volatile ApplicationContext context;

    public static ServiceContext getInstance() {
        return INSTANCE;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * @param name the bean name
     * @param type the type the bean is used as
     * @return the bean, or null when no bean has that name
     */
    public <T> T getService(String name, Class<T> type) {
        // Read once into a local so the null check and both lookups use the same context. Before
        // Spring sets it, every lookup returns null.
        ApplicationContext current = context;
        if (current == null || !current.containsBean(name)) {
            return null;
        }
        // Spring throws here when a bean of that name exists but is not of type T.
        return current.getBean(name, type);
    }
}
