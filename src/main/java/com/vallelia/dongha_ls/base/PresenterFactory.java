package com.vallelia.dongha_ls.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter of an MVP screen from the presenter type argument its class declares
 * (e.g. {@code MainActivity extends BaseMvpActivity<SettingsPresenter, MainView>}).
 */
public class PresenterFactory {

    /**
     * Walks up from the screen class to the first generic superclass whose type arguments name a
     * concrete {@link Presenter} class and instantiates it with its no-argument constructor.
     * Returns null when no such argument exists or it cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <P> P create(Class<?> viewClass) {
        Class<?> clazz = viewClass;
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> argClass = null;
                    if (arg instanceof Class) {
                        argClass = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType
                            && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        argClass = (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    if (argClass != null && Presenter.class.isAssignableFrom(argClass)) {
                        try {
                            return (P) argClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
