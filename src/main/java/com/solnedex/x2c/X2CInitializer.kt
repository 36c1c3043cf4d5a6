/*
 * A content provider used only for its onCreate side effect. The platform creates declared
 * providers during app startup, and onCreate then reflectively loads the class X2CFactoryImpl from
 * the app's package and passes an instance to X2CFactory.init. The data methods return only null
 * or 0.
 */
package com.solnedex.x2c

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class X2CInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        // 获取当前上下文
        context?.apply {
            val packagePath = packageName
            // A missing class, an inaccessible constructor or a failed instantiation is swallowed.
            // X2CFactory then stays uninitialized and later createView calls throw, while a
            // ClassCastException is not caught here.
            try {
                // 获取生成的 X2CFactoryImpl 类
                val appClassName = "${packagePath}.X2CFactoryImpl"

                // 使用反射加载类并创建实例
                val clazz = Class.forName(appClassName)
                val iviewFactoryProvider = clazz.newInstance() as IViewFactoryProvider

                // 调用 X2CFactory 的 init 方法
                X2CFactory.init(iviewFactoryProvider)
            } catch (e: java.lang.IllegalAccessException) {
            } catch (e: java.lang.InstantiationException) {
            } catch (e: ClassNotFoundException) {
            }
        }
        return true
    }

    // 必须实现的抽象方法

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

}
