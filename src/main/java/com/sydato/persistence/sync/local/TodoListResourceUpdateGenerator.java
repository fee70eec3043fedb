package com.sydato.persistence.sync.local;

import com.sydato.persistence.TodoItemDao;
import com.sydato.persistence.TodoListDao;
import com.sydato.persistence.TodoListDetails;
import com.sydato.persistence.sync.TodoVersionManager;
import com.sydato.sync.syncables.Update;
import com.sydato.sync.syncables.UpdateGenerator;

import java.util.ArrayList;
import java.util.List;

public class TodoListResourceUpdateGenerator implements UpdateGenerator<List<TodoListResource>> {

    private final TodoListDao listDao;
    private final TodoItemDao itemDao;

    public TodoListResourceUpdateGenerator(
            TodoListDao listDao,
            TodoItemDao itemDao) {
        this.listDao = listDao;
        this.itemDao = itemDao;
    }

    @Override
    public Update<List<TodoListResource>> generate(long version) {

        // Taken before the queries. The returned Update carries this value, not the highest
        // Received among the rows found.
        long newVersion = new TodoVersionManager().getLastSyncedDown(listDao);

        // The comparison is strict: for version 5, rows received at 6 or later are returned and
        // rows at 5 are not. Items are queried only for lists selected here, so a changed item in
        // an unchanged list is not included.
        List<com.sydato.persistence.TodoList> listList = listDao
                .queryBuilder()
                .where(com.sydato.persistence.TodoListDao.Properties.Received.gt(version))
                .list();

        List<TodoListResource> list = new ArrayList<>();

        for (com.sydato.persistence.TodoList actualList : listList) {

            TodoListDetails edge = actualList.getTodoListDetails();

            // Each list carries only its own items changed since the version.
            List<TodoItemResource> items = TodoItemResource.makeList(
                    itemDao.queryBuilder().where(TodoItemDao.Properties.Received.gt(version),
                            TodoItemDao.Properties.TodoListId.eq(actualList.getId())).list()
            );

            TodoListResource resource = new TodoListResource();
            resource.setList(actualList);
            resource.setDetails(edge);
            resource.setItems(items);
            list.add(resource);
        }

        return new Update<>(list, newVersion);
    }
}
