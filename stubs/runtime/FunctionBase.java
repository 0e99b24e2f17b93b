// Stand-in for the Kotlin lambda base class under the name whose body is execute(): lambdas.BaseLambda, invoke() running execute().
package runtime;

import lambdas.BaseLambda;

public abstract class FunctionBase extends BaseLambda {
    public FunctionBase(int arity) {
        super(arity);
    }

    public Object invoke() {
        return execute();
    }

    public abstract Object execute();
}
