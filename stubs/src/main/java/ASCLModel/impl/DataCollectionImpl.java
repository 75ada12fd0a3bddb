// Stand-in for the repository's model package ASCLModel: the typed instance of DataCollection.
package ASCLModel.impl;

import ASCLModel.DataCollection;

public class DataCollectionImpl extends DataItemDefImpl implements DataCollection {
}
