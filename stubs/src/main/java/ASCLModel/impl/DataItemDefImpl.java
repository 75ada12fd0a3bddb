// Stand-in for the repository's model package ASCLModel: the typed instance of DataItemDef.
package ASCLModel.impl;

import ASCLModel.DataItemDef;

public abstract class DataItemDefImpl extends DataItemBaseImpl implements DataItemDef {
}
