/*
 * Wraps a script string as a Runnable so JsbCaller can evaluate it through the Cocos2dx bridge on
 * the GL thread.
 */
package com.velsatec.jsc;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class EvalScriptTask implements Runnable {
    private String script;

    EvalScriptTask(String script) {
        this.script = script;
    }

    @Override
    public final void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
