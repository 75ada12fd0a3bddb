// Stand-in for the repository's model package ASCLModel: the typed instance of Derivation.
package ASCLModel.impl;

import ASCLModel.Derivation;

public abstract class DerivationImpl extends MainObjectImpl implements Derivation {
}
