package com.velretix.project;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start runner: boots Robolectric through JUnit and runs {@link StartRun}. */
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.activity", args[0]);
        Result result = JUnitCore.runClasses(StartRun.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "started OK" : "start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
