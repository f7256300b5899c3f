package ui.dialog;

import com.alipay.sdk.m.x.e;

import java.util.Stack;

public class CleanupStack {
    
    public Stack<e> stack = new Stack<>();
    
    public void push(e action) {
        stack.push(action);
    }
    
    public e pop() {
        return stack.pop();
    }
    
    public boolean isEmpty() {
        return stack.isEmpty();
    }
    
    /**
     * Runs actions in push order, because iterating a Stack goes bottom to top, then empties it.
     */
    public void runAllAndClear() {
        if (!isEmpty()) {
            for (e cleanupAction : stack) {
                cleanupAction.c();
            }
            stack.clear();
        }
    }
}
