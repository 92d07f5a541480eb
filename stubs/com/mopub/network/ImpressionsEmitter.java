// Stand-in for MoPub's com.mopub.network.ImpressionsEmitter: keeps the impression listeners added.
package com.mopub.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImpressionsEmitter {
    public static final List<ImpressionListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(ImpressionListener listener) {
        listeners.add(listener);
    }
}
