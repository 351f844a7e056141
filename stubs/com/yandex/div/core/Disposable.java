// Stand-in for DivKit (com.yandex.div): a releasable binding.
package com.yandex.div.core;

public interface Disposable {
    div.disposal.ConstantDisposable A1 = new div.disposal.ConstantDisposable();

    void close();
}
