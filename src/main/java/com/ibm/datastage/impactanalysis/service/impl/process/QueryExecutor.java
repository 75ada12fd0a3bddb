package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.util.AnalysisSettings;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.util.RIDResolver;
import com.ibm.iis.xmeta.client.IReadOnlySandboxClient;
import com.ibm.iis.xmeta.client.option.ValueQueryOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * This class is responsible for executing repository queries. 
 */
public class QueryExecutor
{
    private IReadOnlySandboxClient repository_;

    private RIDResolver ridResolver_;

    /**
     * Constructor.
     * @param repository
     *          The xmeta repository.
     * @param ridResolver
     *          A RID resolver.
     */
    public QueryExecutor(IReadOnlySandboxClient repository, RIDResolver ridResolver)
    {
        repository_ = repository;
        ridResolver_ = ridResolver;
    }

    /**
     * Exeute the given query.
     * @param query
     *          The query.
     * @param packageNsUri
     *          The associated package namespace URI needed to execute the query.
     * @return
     *          The result rows of the query.
     * @throws AnalysisException
     *          Thrown to wrap all other exceptions.
     */
    public List executeQuery(String query, String packageNsUri) throws AnalysisException
    {
        try
        {
            // Runs with default value-query options and a null final argument.
            return repository_.executeValueQuery(query, packageNsUri, ValueQueryOptions.DEFAULT,
                            null);
        }
        catch (Exception e)
        {
            // Every exception, runtime ones included, is wrapped with the query text and package
            // URI for diagnosis.
            String msg = MessageFormat.format(
                            Messages.getString("ImpactAnalysisClientAdapter_ERROR_RUNNING_QUERY"), //$NON-NLS-1$
                            query, packageNsUri);
            throw new AnalysisException(msg, e);
        }
    }

    /**
     * Execute a query that is expected to return a single {@link Object}, which represents a single
     * integral value.
     * @param query
     *          The query.
     * @param packageNsUri
     *          The associated package namespace URI needed to execute the query.
     * @return
     *          The value returned by the query, or 0 if the query returns no rows.
     * @throws AnalysisException
     *           Thrown if the result has an unexpected form, or on all other errors.
     */
    public long executeIntegerResultQuery(String query, String packageNsUri)
                    throws AnalysisException
    {
        // There should be an execute query method that returns a single long (single result, single column, single row)
        List resultRows = executeQuery(query, packageNsUri);

        // No rows reads as a count of 0. assertObjectTokenExists treats that as not found.
        if (resultRows == null || resultRows.size() == 0)
        {
            return 0L;
        }

        Object val = resultRows.get(0);

        // Each row must be an Object array of columns.
        if (!(val instanceof Object[]))
        {
            String msg = MessageFormat.format(Messages
                            .getString("AnalysisUtil_UNEXPECTED_QUERYRESULT"), val); //$NON-NLS-1$
            throw new AnalysisException(msg);
        }

        Object[] row = (Object[]) val;

        // Exactly one column is expected.
        if (row == null || row.length != 1)
        {
            String msg = MessageFormat.format(Messages.getString("AnalysisUtil_UNEXPECTED_QUERYROW"), new Object[]  //$NON-NLS-1$
            { row });
            throw new AnalysisException(msg);
        }

        // Only a Long is accepted. Integer or other Number values are rejected.
        if (!(row[0] instanceof Long))
        {
            String msg = MessageFormat.format(Messages.getString("AnalysisUtil_UNEXPECTED_QUERYVALUE"), row[0]); //$NON-NLS-1$
            throw new AnalysisException(msg);
        }

        return ((Long) row[0]).longValue();
    }

    /**
     * Query the objects reached by <code>xObj.referenceToFollow.yObj</code>, where <code>xObj</code>
     * are the objects represented by the given RIDs. This method returns the RIDs of the
     * retrieved objects.
     * @param referenceToFollow
     *          The reference to follow to obtain the terminating object of the navigation. 
     * @param RIDs
     *            A list of rids to start the query with. All of them are assumed to be of the
     *            same class as the first one.
     * @return
     *          A list containing all result rows, where each row is an Object Array
     *          representing the columns of the row. Index 0 contains the RID of <code>xObj</code>
     *          (i.e. one of the objects in the input list). Index 1 contains the RID of
     *          <code>yObj</code>. If <code>yObj</code> has a "displays" attribute, the value
     *          for that attribute will be at index 2.
     * @throws AnalysisException
     *            Thrown on all other errors.
     */
    public List executeRelationshipRIDQuery(EReference referenceToFollow, List RIDs)
                    throws AnalysisException
    {
        // An empty list returns a new empty list without resolving a class or contacting the
        // repository.
        if (RIDs.isEmpty())
        {
            return new ArrayList();
        }

        StringBuffer sbuf = new StringBuffer("select rid(x), rid(y)"); //$NON-NLS-1$
        EClass targetEClass = referenceToFollow.getEReferenceType();
        // When a displays attribute exists, every row gets a third column. queryTargetTokens
        // checks for that by row length.
        EAttribute identifier = XMetaUtils.getDisplaysEAttribute(targetEClass);
        String idName = identifier == null ? null : identifier.getName();

        //
        // If a displays property is available, include it.
        //
        if (idName != null)
        {
            sbuf.append(", y.").append(idName); //$NON-NLS-1$
        }

        //
        // Get the types of all RIDs (assume they are of the same type).
        //
        EClass sourceEClass;
        String RID = null;

        try
        {
            // Only the first RID's class is resolved. Every RID in the list is queried against
            // that class and package.
            RID = (String) RIDs.iterator().next();
            sourceEClass = ridResolver_.getEClassFromRID(RID);
        }
        catch (DSException e)
        {
            String msg = MessageFormat.format(Messages
                            .getString("ImpactAnalysisHelper_NO_PACKAGEORCLASS"), //$NON-NLS-1$
                            RID);
            throw new AnalysisException(msg, e);
        }

        //
        // Follow the reference from the source class.
        //
        sbuf.append(" from x in ").append(sourceEClass.getName()); //$NON-NLS-1$
        sbuf.append(", y in x->").append(referenceToFollow.getName()); //$NON-NLS-1$
        // The %RIDS% placeholder is filled once per batch by executeRIDQuery.
        sbuf.append(" where rid(x) in (%RIDS%)"); //$NON-NLS-1$

        String baseQuery = sbuf.toString();

        return executeRIDQuery(baseQuery, RIDs, sourceEClass.getEPackage().getNsURI());
    }

    /**
     * Execute the query in batches over the input RIDs.
     * There must be a constant <tt>%RIDS%</tt> in the query, as this value is replaced with the
     * input RIDs.
     * @param baseQuery
     *          The base query.
     * @param RIDs
     *          The list of RIDs to insert into the query.
     * @param packageNsUri
     *          The namespace URI needed to execute the query.
     * @return
     *          The combined result rows of all batches.
     * @throws AnalysisException
     *            Thrown on all other errors.
     */
    public List executeRIDQuery(String baseQuery, List RIDs, String packageNsUri)
                    throws AnalysisException
    {

        // If this setting is zero or negative, end starts at zero or below, no query runs, and the
        // result is empty.
        int maxItems = AnalysisSettings.getInstance().getMaxBatchWorkNodes();
        List currRids;
        List results = new ArrayList();
        List quotableRids = new ArrayList(RIDs.size());

        for (Iterator ridIt = RIDs.iterator(); ridIt.hasNext();)
        {
            Object rid = ridIt.next();

            // Unquotable RIDs are dropped here and simply yield no rows.
            if (isQuotableRid((String) rid))
            {
                quotableRids.add(rid);
            }
        }

        int start = 0;
        // Example: 2500 RIDs with maxItems 1000 give batches [0,1000), [1000,2000) and
        // [2000,2500). After the last batch start and end are both 2500, so the loop ends. An
        // empty list gives end 0 and no query.
        int end = Math.min(maxItems, quotableRids.size()); // upper bound is non-inclusive

        //
        // Execute one query per batch of at most maxItems RIDs.
        //
        while (start < end)
        {
            currRids = quotableRids.subList(start, end);
            start = end;
            end = Math.min(start + maxItems, quotableRids.size()); // upper bound is non-inclusive.

            // quoteReplacement keeps any '$' in a RID literal in the replacement text. Every
            // occurrence of %RIDS% is replaced.
            String query = baseQuery.replaceAll("%RIDS%", //$NON-NLS-1$
                            Matcher.quoteReplacement(getQuotedDelimitedStrings(currRids)));
            List partialResults = executeQuery(query, packageNsUri);

            // A null batch result adds nothing.
            if (partialResults != null)
            {
                results.addAll(partialResults);
            }
        }

        return results;
    }

    /**
     * Get strings separated as quoted values. For example: "ABC", "123", "QRY", etc.
     * @param strings
     *          The strings.
     * @return
     *          The delimited strings.
     */
    private String getQuotedDelimitedStrings(Collection strings)
    {
        StringBuffer sbuf = new StringBuffer();
        boolean first = true;

        Iterator it = strings.iterator();
        String string;

        while (it.hasNext())
        {
            string = (String) it.next();

            // This repeats the quotable check so that any caller's input yields only quoted
            // literals.
            if (!isQuotableRid(string))
            {
                continue;
            }

            if (first)
            {
                first = false;
            }
            else
            {
                sbuf.append(", "); //$NON-NLS-1$
            }

            // Example: A and B become "A", "B".
            sbuf.append('"').append(string).append('"');
        }

        return sbuf.toString();
    }

    /**
     * Check whether the given RID can be placed inside a quoted query string literal.
     * @param rid
     *          The RID.
     * @return
     *          <code>true</code> if the RID contains no quote or escape characters.
     */
    private static boolean isQuotableRid(String rid)
    {
        // A null RID is never quotable.
        return rid != null && rid.indexOf('"') < 0 && rid.indexOf('\\') < 0;
    }
}
