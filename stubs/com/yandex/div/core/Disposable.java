// Stand-in for DivKit (com.yandex.div): a releasable binding.
package com.yandex.div.core;

public interface Disposable {
    void close();
}
