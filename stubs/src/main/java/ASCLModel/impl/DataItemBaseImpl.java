// Stand-in for the repository's model package ASCLModel: the typed instance of DataItemBase.
package ASCLModel.impl;

import ASCLModel.DataItemBase;

public abstract class DataItemBaseImpl extends MainObjectImpl implements DataItemBase {
}
