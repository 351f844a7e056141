// Stand-in for DivKit (com.yandex.div): storage database types.
package com.yandex.div.storage.database

interface DatabaseOpenHelper { interface Database }
