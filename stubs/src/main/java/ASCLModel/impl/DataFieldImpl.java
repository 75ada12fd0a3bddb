// Stand-in for the repository's model package ASCLModel: the typed instance of DataField.
package ASCLModel.impl;

import ASCLModel.DataField;

public class DataFieldImpl extends DataItemBaseImpl implements DataField {
}
