/*
 * Resolves resource ids by type and name in the context's package; a 0 result means no match.
 */
package com.valnonor.sdk.util;

import android.content.Context;

/**
 * 按名字查找应用包里的资源id，SDK不依赖应用的R类
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
