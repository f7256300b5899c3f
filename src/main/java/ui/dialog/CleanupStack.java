/*
 * Collects cleanup actions so they can all be run at once.
 */
package ui.dialog;

import java.util.Stack;

public class CleanupStack {
    
    public Stack<Runnable> stack = new Stack<>();
    
    public void push(Runnable action) {
        stack.push(action);
    }
    
    public Runnable pop() {
        return stack.pop();
    }
    
    public boolean isEmpty() {
        return stack.isEmpty();
    }
    
    /**
     * Runs actions in push order, oldest first, not in pop order. If one throws, the later actions
     * are skipped and the stack is not cleared.
     */
    public void runAllAndClear() {
        if (!isEmpty()) {
            for (Runnable cleanupAction : stack) {
                cleanupAction.run();
            }
            stack.clear();
        }
    }
}
