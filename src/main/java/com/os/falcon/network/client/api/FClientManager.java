/*
 * Finds each class marked @FAEvent under FCConstants.PACKAGE_TO_SCAN, makes one instance of it
 * through its no-argument constructor, and files it under the annotation's name, each name's list
 * in descending priority. getInstance builds this once and gives every caller the same instance;
 * addClient records a transport and returns it.
 */
package com.os.falcon.network.client.api;

import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FClientManager {

    private static FClientManager instance;

    private List<FClient> clients = new ArrayList<>();

    /**
     * Handlers by event name, the highest priority first.
     */
    private Map<String, List<FCMessageEvent<?>>> actions = new HashMap<>();

    private FClientManager() throws ReflectiveOperationException {
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(FCConstants.PACKAGE_TO_SCAN).scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(FAEvent.class.getName())) {
                Class<?> type = info.loadClass();
                String name = type.getAnnotation(FAEvent.class).name();
                // An annotated class that is not an FCMessageEvent fails this cast; a missing or
                // failing no-argument constructor surfaces as ReflectiveOperationException.
                actions.computeIfAbsent(name, k -> new ArrayList<>())
                        .add((FCMessageEvent<?>) type.getDeclaredConstructor().newInstance());
            }
        }
        for (List<FCMessageEvent<?>> handlers : actions.values()) {
            // List.sort is stable, so equal priorities keep scan order, and reversed makes it
            // descending: a scan yielding 2 then 5 is stored 5 then 2.
            handlers.sort(Comparator.comparingInt((FCMessageEvent<?> h) -> h.getClass().getAnnotation(FAEvent.class).priority()).reversed());
        }
    }

    public static synchronized FClientManager getInstance() throws ReflectiveOperationException {
        // If construction throws, instance stays null and the next call scans again.
        if (instance == null) {
            instance = new FClientManager();
        }
        return instance;
    }

    public FClient addClient(FClient client) {
        clients.add(client);
        return client;
    }

    public Map<String, List<FCMessageEvent<?>>> getActions() {
        return actions;
    }
}
