// Stand-in for the repository's model package ASCLModel: the typed instance of Function.
package ASCLModel.impl;

import ASCLModel.Function;

public abstract class FunctionImpl extends MainObjectImpl implements Function {
}
